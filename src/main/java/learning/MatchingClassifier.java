package learning;

import knowledgeBase.Expert;
import knowledgeBase.Scenario;

import weka.classifiers.Classifier;
import weka.classifiers.bayes.NaiveBayes;
import weka.classifiers.rules.JRip;
import weka.classifiers.trees.J48;
import weka.core.Instance;

/**
 * A schema matcher: a weka classifier trained on the similarity vectors of a scenario
 */
public class MatchingClassifier {
	private Classifier classifier;

	public MatchingClassifier(Scenario training, Classifier classifier) throws Exception {
		this.classifier = classifier;
		classifier.buildClassifier(training.getWekaInstances());
	}

	public Classifier getClassifier() {
		return classifier;
	}

	/**
	 * @return the probability that the pair is a true correspondence
	 */
	public double classify(MatchingInstance match) throws Exception {
		Instance instance = match.getInstance();
		double[] distribution = classifier.distributionForInstance(instance);
		return distribution[instance.classAttribute().indexOfValue(Expert.TRUE)];
	}

	/**
	 * @return new classifiers to learn from
	 */
	public static Classifier[] getAllClassifier() {
		return new Classifier[] { new J48(), new NaiveBayes(), new JRip() };
	}
}
