/*
 * Runs learning-and-matching experiments. For one parameter set, it trains a matcher for each Weka
 * classifier on the merged training scenarios, then scores every matcher on each data scenario. It
 * can run a single parameter set directly, or start several worker threads that share one
 * Experiment and pull parameter sets from a common stack until it is empty. For each data
 * scenario, launch writes a text report of per-classifier precision, recall and F-measures and
 * prints the line with the highest F1. It then serializes the collected results as XML, with both
 * files named from the sub-parameters' hash string.
 */
package unnamed;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Stack;

import knowledgeBase.Expert;
import knowledgeBase.KnowledgeBase;
import knowledgeBase.Scenario;

import learning.MatchingClassifier;
import learning.MatchingInstance;

import utils.Parameters;
import utils.TextWriter;
import utils.Timer;
import utils.XmlSerializer;

import weka.core.Instances;

public class Experiment implements Runnable {

	private static boolean debug = false;

	/**
	 * Shared by all worker threads; only popParams touches it, under the instance lock.
	 */
	private Stack<ExperimentParameters> paramsStack;

	/**
	 * Synchronized so the emptiness check and the pop happen as one step; returns null once the
	 * stack is empty, which ends each worker's loop.
	 */
	synchronized ExperimentParameters popParams() {
		if (paramsStack.isEmpty())
			return null;
		else
			return paramsStack.pop();
	}

	@Override
	public void run() {
		ExperimentParameters param;
		while ((param = popParams()) != null) {
			try {

				System.out
						.println("****** new run for thread "
								+ Thread.currentThread().getName()
								+ Thread.currentThread().getId() + " ******");
				launch(param);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		System.out.println("Plus de job -> mort du thread !!!");
	}

	public Experiment(Stack<ExperimentParameters> paramsStack, int nbTreads)
			throws FileNotFoundException {
		// Assigned before any thread starts, since each started thread calls popParams on this
		// stack right away.
		this.paramsStack = paramsStack;

		for (int i = 0; i < nbTreads; i++) {
			System.out
					.println("Lancement du Thread_" + i + " ");
			Thread t = new Thread(this);
			t.start();
		}

	}

	/**
	 * Runs one parameter set synchronously in the calling thread.
	 */
	public Experiment(ExperimentParameters param) throws Exception {
		launch(param);
	}

	public void launch(ExperimentParameters param) throws Exception {

		List<Scenario> trainings = new ArrayList<Scenario>();
		for (String sc : param.getTrainingData()) {
			trainings.add(KnowledgeBase.getScenario(sc));
		}
		Scenario trainingData = Scenario.mergeScenario(trainings);

		Collection<Scenario> datas = new ArrayList<Scenario>();
		for (String sc : param.getData()) {
			datas.add(KnowledgeBase.getScenario(sc));
		}

		boolean propag = param.isPropag();

		int falseNegativePenality = param.getFalseNegativePenality();

		Timer timer = new Timer();
		timer.start();

		System.out
				.println("Producing schema matchers from classifiers.................");

		// A penalty of 1 leaves the merged training scenario untouched; any other value is set on
		// it before learning.
		if (falseNegativePenality != 1)
			trainingData.setFalseNegativePenality(falseNegativePenality);

		Collection<MatchingClassifier> matchers = learn(trainingData, MatchingClassifier.getAllClassifier());

		double learningTime = (timer.stop() / 1000);
		System.out.println("Time for learning : " + learningTime + " sec");

		System.out
				.println("Matching with all generated schema matchers.................");

		// Matching
		for (Scenario data : datas) {
			// The timer restarts for each data scenario, so the elapsed time written below is the
			// learning time plus this scenario's matching time only.
			timer.start();

			ExperimentParameters subParam = param.subParam(data);

			ExperimentResults result = new ExperimentResults(subParam);

			TextWriter writter = new TextWriter(Parameters.RESULT_REP
					+ subParam.hashString());

			writter.writeString(
					"#training (" + learningTime + "s) : "
							+ trainingData.getName() + "\n" + "#data : "
							+ data.getName() + "\n"
							+ "#classifier\tprec\trecall\tfmes1\tfmes2" + "\n",
					false);
			String bestMatcher = "";
			double bestResu = 0;
			for (MatchingClassifier matcher : matchers) {
				// Each matcher is given its own clone of the scenario rather than the shared one.
				ClassifierResult cr = classify(matcher, data.clone(), propag);
				result.add(cr);
				// colonne 3 = fmes1
				String[] valResu = cr.toString().split("\t");
				// Index 3 of name, precision, recall, F1, F2 is F1. The strict comparison keeps
				// the first matcher on ties, and bestMatcher stays empty if every F1 is 0.
				double resu = Double.parseDouble(valResu[3]);
				if (resu > bestResu) {
					bestResu = resu;
					bestMatcher = cr.toString();
				}
				writter.writeString(cr.toString(), false);
			}
			System.out.println("dedicated_matcher\tprec\trecall\tfmes1\tfmes2");
			System.out.println(bestMatcher);
			writter.writeString(
					"# Elapsed time in seconds for training and matching : "
							+ (learningTime + (timer.elapsed() / 1000)), false);
			writter.closeFile();

			XmlSerializer.save(result, Parameters.KB_RES
					+ subParam.hashString());

		}// fin boucle sur les data

	}

	private Collection<MatchingClassifier> learn(Scenario trainingData, weka.classifiers.Classifier[] classifiers) throws Exception {
		Collection<MatchingClassifier> matchers = new ArrayList<MatchingClassifier>();
		for (weka.classifiers.Classifier classifier : classifiers) {
			MatchingClassifier matcher = new MatchingClassifier(trainingData,
					classifier);
			System.out.println(matcher.getClassifier().getClass()
					.getSimpleName()
					+ " done");

			matchers.add(matcher);
		}
		return matchers;
	}

	private ClassifierResult classify(MatchingClassifier matcher, Scenario data,
			boolean propag) throws Exception {
		weka.classifiers.Classifier classifier = matcher.getClassifier();
		// An empty dataset with the scenario's attributes and the last attribute as class, so
		// instances can be attached to it before classification.
		Instances dataSet = new Instances("dummy", data.getAttInfo(), 1);
		dataSet.setClassIndex(dataSet.numAttributes() - 1);
		List<MatchingInstance> truePositives = new ArrayList<MatchingInstance>();
		Expert expert = Expert.getSingleton();
		// Expert-valid correspondences form the reference set for both branches.
		for (MatchingInstance match : data.getInstances()) {
			if (expert.isValid(match))
				truePositives.add(match);
		}

		if (!propag) {
			double threesholdNoPropag = 0.5;
			List<MatchingInstance> positivesNoPropag = new ArrayList<MatchingInstance>();

			for (MatchingInstance match : data.getInstances()) {
				match.getInstance().setDataset(dataSet);
				dataSet.add(match.getInstance());
				// The class value is set missing after the instance joins the dataset, so the
				// matcher scores it with its class value cleared.
				match.getInstance().setMissing(dataSet.numAttributes() - 1);

				double score = matcher.classify(match);

				// Without propagation, a pair counts as found only when its score exceeds 0.5; a
				// score of exactly 0.5 is rejected.
				if (score > threesholdNoPropag)
					positivesNoPropag.add(match);
			}

			return new ClassifierResult(classifier, truePositives,
					positivesNoPropag);
		} else {

			GraphMatch gm = new GraphMatch(data, matcher);
			gm.match();

			// With propagation, the graph-matched result is cut at the lower threshold of 0.1
			// through getFoundMatchings.
			double threesholdPropag = 0.1;
			List<MatchingInstance> positivesWithPropag = gm
					.getFoundMatchings(threesholdPropag);

			return new ClassifierResult(classifier, truePositives,
					positivesWithPropag);

		}

	}

}
