package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Random;
import java.util.Stack;

import knowledgeBase.KnowledgeBase;
import knowledgeBase.Scenario;

import utils.Parameters;
import utils.TextWriter;
import utils.Timer;

/**
 * Launcher for the matching experiments
 */
public class ExperimentLaunch {

	/**
	 * Options are read in pairs from index 0, so each option and its value must come before the
	 * scenario name, which is always the last argument. For example, "-w 3 webForm85" reads "-w"
	 * at index 0 and then checks "webForm85" at index 2, where nothing matches.
	 */
	public static void main(String[] args) throws Exception {
		//Default values
		int weightFalseNegatives = 1; //parameter for false negatives weight
		String path_to_matching_scenario = null; // the scenario to be mapped
		String path_to_similar_scenarios = null; //other scenarios in the same domain of the matching scenario
		String path_to_expert_correspondences = null;//expert correspondences not used
		int pourcent_of_expert_correspondences = 0; //expert correspondences percentage


		// With no arguments, error(null) prints the usage text and exits with status 1. Because of
		// that, runDemoCIKM never receives a null scenario name.
		if (args.length != 0) {
			path_to_matching_scenario = args[args.length-1]; //last argument is always the matching data

			File sc = new File(Parameters.SCHEMA_REP + Parameters.FILE_SEPARATOR + path_to_matching_scenario);
			// error() ends the JVM, so parsing continues only when the scenario exists under
			// SCHEMA_REP.
			if  (!sc.exists()) error(path_to_matching_scenario + " is not a valid scenario path");

			for (int i = 0 ; i < args.length ; i+=2) {
				// There is no range check, so zero or negative weights pass through to
				// ExperimentParameters.
				if (args[i].equals("-w")) {
					try{
						weightFalseNegatives = Integer.parseInt(args[i+1]);
					}
					catch(NumberFormatException e) {
						error(args[i+1] + " is not a valid value for the -w parameter");
					}
				}
				if (args[i].equals("-s")) {
					path_to_similar_scenarios = args[i+1];
					File f = new File(Parameters.SCHEMA_REP + Parameters.FILE_SEPARATOR + path_to_similar_scenarios);
					if  (!f.exists() || !f.isDirectory()) error(path_to_similar_scenarios + " is not a valid path to similar scenario directory ");
				}
				if (args[i].equals("-f")) {
					try{
						// A value such as "10%" fails with NumberFormatException, and nothing
						// checks the 1..100 range.
						pourcent_of_expert_correspondences = Integer.parseInt(args[i+1]);
					}
					catch(NumberFormatException e) {
						error(args[i+1] + " is not a valid value for the -f parameter");
					}
				}
			}
			System.out.println("weightFalseNegatives = " + weightFalseNegatives);
			System.out.println("path_to_matching_scenario = " + path_to_matching_scenario);
			System.out.println("path_to_similar_scenarios = " + path_to_similar_scenarios);
			System.out.println("path_to_expert_correspondences = " + path_to_expert_correspondences);
			System.out.println("pourcent_of_expert_correspondences = " + pourcent_of_expert_correspondences);


		}
		else {
			error(null);
		}

		// The expert correspondence path is still null here; only the percentage decides whether
		// the .map file is read.
		runDemoCIKM( weightFalseNegatives , path_to_matching_scenario,  path_to_similar_scenarios ,
				path_to_expert_correspondences , pourcent_of_expert_correspondences);

	}


	/**
	 *  Expe 0 : demo CIKM
	 * @throws IOException
	 * @throws Exception
	 */
	public static void runDemoCIKM(int weight, String matchScen, String simDir, String expCorrFile, int percentExpCorr) throws IOException, Exception {

		int weightFalseNegatives = weight; //parameter for false negatives weight
		int nbRuns = 1; //number of runs to do
		int nbThreads = 1; //number of threads on which to run the experiments

		int nbWebForms = 20; //number of web forms random scenarios to add to the training
		
		Stack<ExperimentParameters> stack = new Stack<ExperimentParameters>();
		Collection<String> datas = new ArrayList<String> ();

		datas.add(matchScen);

		//one run == one execution of the application for a given scenario
		for (int r = 0 ; r < nbRuns ; r++ ) {


			//random scenarios from the ones not in the matching datas
			Random rand = new Random();
			List<String> training = new ArrayList<String>();

			//adding training data from big knwoledge base of web forms schemas
			System.out.println("Adding training scenarios.................");
			// A name contained anywhere in matchScen is skipped and j is stepped back, so exactly
			// nbWebForms names are added. Draws are with replacement, so duplicates can appear. If
			// every web scenario name occurred in matchScen, this loop would never end.
			for (int j = 0 ; j < nbWebForms  ; j++) {
				int aleat = rand.nextInt(Scenario.allwebScenariosName.length);
				if (!matchScen.contains(Scenario.allwebScenariosName[aleat])) {
					training.add(Scenario.allwebScenariosName[aleat]);
					System.out.print(Scenario.allwebScenariosName[aleat] + "; ");
				}
				else j--;
			}


			if (simDir != null) {
				//adding training data from similar domain (e.g., hotel)
				File ficSim = new File(Parameters.SCHEMA_REP + Parameters.FILE_SEPARATOR + simDir);

				// list() returns null when the path is not a readable directory, and the next
				// check turns that into an exception. Entries are added as bare names, without the
				// simDir prefix.
				String[] similarSchemas = ficSim.list();

				if (similarSchemas == null || similarSchemas.length == 0)
					throw new Exception("No similar scenarios in " + ficSim.getAbsolutePath());

				for (int i = 0 ; i < similarSchemas.length ; i++) {
					training.add(similarSchemas[i]);
					System.out.print(similarSchemas[i] + " (similar); ");
				}
			}
			System.out.println("");
			
			//add expert correspondences to the training
			if (percentExpCorr != 0) {
				// The file holds one correspondence per line, at EXPERT_REP/<matchScen>.map.
				FileInputStream fis = new FileInputStream(Parameters.EXPERT_REP +Parameters.FILE_SEPARATOR + matchScen+".map");
				InputStreamReader isr = new InputStreamReader(fis);

				List<String> allCorrs = nbLinesInFile(isr);
				isr.close();

				int nbExpCorrTotal = allCorrs.size();
				// Integer division truncates, and at least one correspondence is always given. For
				// example, 10% of 25 lines is 250/100 = 2, and 3% of 25 is 0, which becomes 1.
				int nbExpCorrToGive = percentExpCorr * nbExpCorrTotal / 100;
				if (nbExpCorrToGive < 1) nbExpCorrToGive=1;
				

				// The chosen lines go to <matchScen>_pec.map. The name added to training below is
				// that file name without ".map".
				TextWriter writer = new TextWriter(Parameters.EXPERT_REP +Parameters.FILE_SEPARATOR + matchScen+"_pec.map");
				// An empty .map file, or a percentage over 100 (150% of 10 asks for 15), makes
				// getPercentCorrs call nextInt(0), which throws IllegalArgumentException.
				List<String> corrs = getPercentCorrs(allCorrs,nbExpCorrToGive);
				for (String s : corrs) {
					writer.writeString(s,true);
				}
				writer.closeFile();
				training.add(matchScen +"_pec");
			}
			
			stack.add(new ExperimentParameters(training,datas,weightFalseNegatives));
		}


		new Experiment(stack,nbThreads);
	}

	
	/**
	 *  Randomly chose some correspondences from a matching scenario
	 *  and add them to the training data
	 * @param allCorrs all the correspondences, the chosen ones are removed from it
	 * @param nbCorr number of correspondences to choose
	 * @return the chosen correspondences
	 */
	private static List<String> getPercentCorrs(List<String> allCorrs, int nbCorr) {
		// This draws without replacement by removing from the caller's list, so allCorrs shrinks
		// by nbCorr. nbCorr must not exceed allCorrs.size().
		List<String> corrs = new ArrayList<String>();
		String s = null;
		System.out.println("Number of expert mappings added to the training: " + nbCorr + " out of " + allCorrs.size());
		for (int i = 0; i < nbCorr; i++) {
			Random rand = new Random();
			s =	allCorrs.remove(rand.nextInt(allCorrs.size()));
			corrs.add(s);
		}
		return corrs;
	}

	/**
	 * This returns every line of the reader in file order, not a count. It stops at the first null
	 * from readLine, which marks end of stream.
	 */
	private static List<String> nbLinesInFile(InputStreamReader isr) throws IOException {
		LineNumberReader lnr = new LineNumberReader(isr);
		List<String> corrs = new ArrayList<String>();
		String s;
		do {
			s =	lnr.readLine();
			if(s!=null)corrs.add(s);
		} while  (s!=null);

		return corrs;
	}
	


	/**
	 * This never returns, because System.exit(1) ends the JVM. Callers rely on that and do not
	 * continue after an invalid argument.
	 */
	private static void error(String msg) {
		if (msg != null)
			System.out.println(msg);
		System.out.println("YAM: a schema matcher factory (demo)");
		System.out.println("Given a matching scenario, YAM produces a dedicated schema matcher and it outputs the discovered mappings.");
		System.out.println("Syntax: java -jar YAMdemo.jar [options] matching_scenario");
		System.out.println("The parameter matching scenario is a directory name, which contains the XSD schemas to be matched. This directory MUST be in the data/schemas directory.");
		System.out.println("Options:");
		System.out.println("\t -w X : weight for false positives (i.e., to promote recall) where X is a positive number (mainly between 2 to 5)");
		System.out.println("\t -s directory : provide some training data from similar domain (than the schemas to be matched), which are stored in directory. This directory MUST be in the data/schemas directory.");
		System.out.println("\t -f X : provide a percentage of expert feedback (expert correspondences) where X represents the percent between 1 and 100.");
		System.out.println("Examples:");
		System.out.println("\t * No option: java -jar YAMdemo.jar webForm85");
		System.out.println("\t * Weight option: java -jar YAMdemo.jar -w 3 webForm85");
		System.out.println("\t * Similar domain option: java -jar YAMdemo.jar -s hotel-domain webForm85");
		System.out.println("\t * Expert feedback option: java -jar YAMdemo.jar -f 10 webForm85");
		System.exit(1);

	}



	/**
	 * Each manual scenario in turn is matched, trained with the other manual scenarios and random web forms
	 */

	public static void generateRobust() throws IOException, Exception {

		int weightFalseNegatives = 1;
		int nbRuns = 10; //number of runs to do
		int nbThreads = 3; //number of threads on which to run the experiments

		int nbWebForms = 21; //number of web forms random scenarios to add to the training

		Stack<ExperimentParameters> stack = new Stack<ExperimentParameters>();
		// This is leave-one-out: each manual scenario is matched in turn and trained on all the
		// others plus 21 random web forms. It pushes scenariosName.length × 10 parameter sets.
		for (int i = 0 ; i < Scenario.scenariosName.length ; i++) {
			Collection<String> datas = new ArrayList<String> ();
			datas.add(Scenario.scenariosName[i]);
			//one run == one execution of the application for a given scenario
			for (int r = 0 ; r < nbRuns ; r++ ) {


				//random scenarios from the other ones
				Random rand = new Random();
				List<String> training = new ArrayList<String>();
				//we add all theother manual scenarios to the training 
				for (int j = 0 ; j < Scenario.scenariosName.length ; j++){
					if (j!=i)training.add(Scenario.scenariosName[j]);
				}

				// Web forms are drawn with replacement, so a training list can repeat a name.
				for (int j = 0 ; j < nbWebForms  ; j++) {
					int aleat = rand.nextInt(Scenario.allwebScenariosName.length);
					training.add(Scenario.allwebScenariosName[aleat]);
				}

				stack.add(new ExperimentParameters(training,datas,weightFalseNegatives));
			}

		}
		new Experiment  (stack,nbThreads);
	}




	/**
	 * ExpeWithCorrespondences
	 */

	public static void runWithCorrespondences() throws IOException, Exception {

		int percentageCorrespondences = 20;
		int weightFalseNegatives = 2; //parameter for false negatives weight
		int nbRuns = 10; //number of runs to do
		int nbThreads = 3; //number of threads on which to run the experiments

		int nbWebForms = 11; //number of web forms random scenarios to add to the training

		Stack<ExperimentParameters> stack = new Stack<ExperimentParameters>();
		for (int i = 0 ; i < Scenario.scenariosName.length ; i++) {
			Collection<String> datas = new ArrayList<String> ();
			datas.add(Scenario.scenariosName[i]);
			//one run == one execution of the application for a given scenario
			for (int r = 0 ; r < nbRuns ; r++ ) {


				//random scenarios from the other ones
				Random rand = new Random();
				List<String> training = new ArrayList<String>();
				//we add all theother manual scenarios to the training 
				for (int j = 0 ; j < Scenario.scenariosName.length ; j++) if (j!=i) training.add(Scenario.scenariosName[j]);

				for (int j = 0 ; j < nbWebForms  ; j++) {
					int aleat = rand.nextInt(Scenario.allwebScenariosName.length);
					training.add(Scenario.allwebScenariosName[aleat]);
				}

				// This adds the tested scenario's own "_pec20" expert correspondence set, named
				// from percentageCorrespondences, to its training data.
				training.add(Scenario.scenariosName[i]+"_pec"+percentageCorrespondences);
				stack.add(new ExperimentParameters(training,datas,weightFalseNegatives));
			}

		}
		new Experiment  (stack,nbThreads);
	}




	/**
	 * Random training and matching scenarios taken from all the scenarios
	 */

	public static void expeAvi() throws IOException, Exception {

		int nbTrainingData =  2; //number of traiing scenarios
		int nbMatchingData = 2; //matching data
		int weightFalseNegatives = 1; //weight false negatives

		int nbRuns = 6; //number of runs to do
		int nbThreads = 3; //number of threads on which to run the experiments


		//one run == one execution of the application for a given scenario
		Stack<ExperimentParameters> stack = new Stack<ExperimentParameters>();
		for (int r = 0 ; r < nbRuns ; r++ ) {


			//random scenarios from all the scenarios
			String[] names = new String[Scenario.allwebScenariosName.length + Scenario.scenariosName.length];
			for (int i = 0 ; i < Scenario.allwebScenariosName.length ; i++) {
				names[i] = Scenario.allwebScenariosName[i];
			}
			for (int i = 0 ; i < Scenario.scenariosName.length ; i++) {
				names[Scenario.allwebScenariosName.length + i] = Scenario.scenariosName[i];
			}

			List<String> listTemp = Arrays.asList(names);
			List<String> listNames = new ArrayList<String> ();
			listNames.addAll(listTemp);

			Random rand = new Random();

			//training data
			List<String> training = new ArrayList<String>();
			for (int j = 0 ; j < nbTrainingData  ; j++) {
				int aleat = rand.nextInt(listNames.size());
				training.add(listNames.remove(aleat));
			}

			//matching data
			Collection<String> datas = new ArrayList<String> ();
			for (int i = 0 ; i < nbMatchingData ; i++) {
				int aleat = rand.nextInt(listNames.size());
				datas.add(listNames.remove(aleat));
			}


			stack.add(new ExperimentParameters(training,datas,weightFalseNegatives));
		}


		new Experiment(stack,nbThreads);
	}

	/**
	 * Experiments with random values for all the parameters
	 * @throws Exception
	 */

	public static void runAllRandom() throws IOException, Exception {
		int nbThreads = 3; //number of threads on which to run the experiments

		int[] valFalseNegatives = new int[]{1,  2, 3};	//parameter for false negatives weight
		int[] valNbRuns = new int[]{1,  2, 3, 5 , 8, 10};//number of runs to do
		int[] valNbTraining= new int[]{5, 8, 10, 12, 15, 20, 25, 30, 40, 50};//training data
		int[] valNbMData = new int[]{10, 15, 20, 25, 30};//matching data

		Stack<ExperimentParameters> stack = new Stack<ExperimentParameters>();
		Random rand = new Random();

		// The run count is drawn once. The sizes and weight below are redrawn for every run.
		int nbRuns = valNbRuns[rand.nextInt(valNbRuns.length)]; //number of runs to do	

		//one run == one execution of the application for a given scenario
		for (int r = 0 ; r < nbRuns ; r++ ) {

			String[] names = new String[Scenario.allwebScenariosName.length + Scenario.scenariosName.length];
			for (int i = 0 ; i < Scenario.allwebScenariosName.length ; i++) {
				names[i] = Scenario.allwebScenariosName[i];
			}
			for (int i = 0 ; i < Scenario.scenariosName.length ; i++) {
				names[Scenario.allwebScenariosName.length + i] = Scenario.scenariosName[i];
			}

			List<String> liste = Arrays.asList(names);
			// Draws remove from this copy. The largest sizes, 50 training plus 30 matching, need
			// at least 80 names in the pool, or nextInt(0) throws.
			List<String> listTemp = new ArrayList<String> (liste);

			int nbTrainingData = valNbTraining[rand.nextInt(valNbTraining.length)];  //training data
			int nbMatchingData =  valNbMData[rand.nextInt(valNbMData.length)]; //matching data
			int weightFalseNegatives = valFalseNegatives[rand.nextInt(valFalseNegatives.length)]; //weight false negatives


			System.out.println("***** Parametres aleatoires *****\nnb training scenarios = " + nbTrainingData);
			System.out.println("nb matching data = " + nbMatchingData + "\nnb runs = " + nbRuns + "\nweight FN =" + weightFalseNegatives);


			//training data
			List<String> training = new ArrayList<String>();
			for (int j = 0 ; j < nbTrainingData  ; j++) {
				int aleat = rand.nextInt(listTemp.size());
				training.add(listTemp.remove(aleat));
			}

			//matching data
			Collection<String> datas = new ArrayList<String> ();
			for (int j = 0 ; j < nbMatchingData ; j++) {
				int aleat = rand.nextInt(listTemp.size());
				datas.add(listTemp.remove(aleat));
			}

			stack.add(new ExperimentParameters(training,datas,weightFalseNegatives));
		}

		new Experiment (stack,nbThreads);
	}


	/**
	 * Run experiments for a specific scenario
	 * @throws Exception
	 */

	public static void runSpecificScenario() throws IOException, Exception {

		String scenarioTested = "cemagref"; //name of the scenario tested
		int nbTrainingData = 5;  //training data
		int weightFalseNegatives = 1; //weight false negatives

		int nbRuns = 1; //number of runs to do
		int nbThreads = 1; //number of threads on which to run the experiments

		Stack<ExperimentParameters> stack = new Stack<ExperimentParameters>();

		String[] names = new String[Scenario.allwebScenariosName.length];
		for (int i = 0 ; i < Scenario.allwebScenariosName.length ; i++) {
			names[i] = Scenario.allwebScenariosName[i];
		}


		List<String> liste = Arrays.asList(names);
		List<String> listTemp = new ArrayList<String> (liste);

		//random training scenarios from the total scenarios 
		Random rand = new Random();



		//training data
		List<String> training = new ArrayList<String>();

		// Training is drawn once, outside the run loop, so every run shares the same training list
		// and matching scenario.
		for (int j = 0 ; j < nbTrainingData  ; j++) {
			int aleat = rand.nextInt(listTemp.size());
			training.add(listTemp.remove(aleat));
		}

		//matching data
		Collection<String> datas = new ArrayList<String> ();
		datas.add(scenarioTested);


		//one run == one execution of the application for a given scenario
		for (int r = 0 ; r < nbRuns ; r++ ) {

			stack.add(new ExperimentParameters(training,datas,weightFalseNegatives));
		}

		new Experiment (stack,nbThreads);
	}



	/**
	 * Experiments with random false negatives weights, 50 training and 40 matching scenarios
	 * @throws Exception
	 */

	public static void runForRemi() throws IOException, Exception {


		int nbThreads = 7; //number of threads on which to run the experiments when constructing the stack of experiments

		int[] valFalseNegatives = new int[]{1,  2, 3, 5};	//parameter for false negatives weight

		int nbRuns = 200; //number of runs to do
		int nbTrainingData= 50;//training data
		int nbMatchingData = 40;//matching data

		Stack<ExperimentParameters> stack = new Stack<ExperimentParameters>();


		//one run == one execution of the application for a given scenario
		for (int r = 0 ; r < nbRuns ; r++ ) {
			Random rand = new Random();


			//random scenarios from all the scenarios
			String[] names = new String[Scenario.allwebScenariosName.length + Scenario.scenariosName.length];
			for (int i = 0 ; i < Scenario.allwebScenariosName.length ; i++) {
				names[i] = Scenario.allwebScenariosName[i];
			}
			for (int i = 0 ; i < Scenario.scenariosName.length ; i++) {
				names[Scenario.allwebScenariosName.length + i] = Scenario.scenariosName[i];
			}


			List<String> liste = Arrays.asList(names);
			List<String> listTemp = new ArrayList<String> (liste);

			int weightFalseNegatives = valFalseNegatives[rand.nextInt(valFalseNegatives.length)]; //weight false negatives

			System.out.println("***** Parametres aleatoires *****\nnb training scenarios = " + nbTrainingData);
			System.out.println("nb matching data = " + nbMatchingData + "\nnb runs = " + nbRuns + "\nweight FN =" + weightFalseNegatives);

			//training data
			List<String> training = new ArrayList<String>();
			for (int j = 0 ; j < nbTrainingData  ; j++) {
				int aleat = rand.nextInt(listTemp.size());
				training.add(listTemp.remove(aleat));
			}

			//matching data
			Collection<String> datas = new ArrayList<String> ();
			for (int j = 0 ; j < nbMatchingData ; j++) {
				int aleat = rand.nextInt(listTemp.size());
				datas.add(listTemp.remove(aleat));
			}

			stack.add(new ExperimentParameters(training,datas,weightFalseNegatives));

		}

		new Experiment (stack,nbThreads);
	}


	/**
	 * Run an experiment - each fixed set pair of sets - no parameter variation
	 * training = 50 - matching = 40
	 * @throws IOException
	 * @throws Exception
	 */
	public static void expeUsingSets() throws IOException,Exception {


		int weightFalseNegatives = 2; //parameter for false negatives weight
		int nbRuns = 1; //number of runs to do
		int nbThreads = 3; //number of threads on which to run the experiments

		Stack<ExperimentParameters> stack = new Stack<ExperimentParameters>();

		// Every run shares these same fixed training and matching collections.
		List<String> training = new ArrayList <String>();
		for (String s : Scenario.trainingScenarios50) training.add(s); //training data 

		Collection<String> datas = new ArrayList<String> ();
		for (String s : Scenario.dataScenarios40) datas.add(s); //matching data

		//one run == one execution of the application for a given scenario
		for (int r = 0 ; r < nbRuns ; r++ ) {
			stack.add(new ExperimentParameters(training,datas,weightFalseNegatives));
		}

		new Experiment(stack,nbThreads);
	}

	/**
	 * Preprocesses all the manual scenarios by loading them from the knowledge base
	 */
	public static void crossValiadtion() throws IOException, Exception {

		//by preprocessing scenarios
		for (String name : Scenario.scenariosName) {
			// The returned scenarios are not kept; only the loading done by getScenario matters
			// here.
			KnowledgeBase.getScenario(name);
		}
	}

	/**
	 *  For each scenario s in turn, use the other scenarios as training examples
	 */

	public static void allScenariosFor1Classifier() throws IOException, Exception {

		String[] names = new String[Scenario.allwebScenariosName.length];
		for (int i = 0 ; i < Scenario.allwebScenariosName.length ; i++) {
			names[i] = Scenario.allwebScenariosName[i];
		}

		Random rand = new Random();

		//for each scenario s in turn, the other are training scenarios
		for (int n = 0 ; n < names.length ; n++ ) {

			// The scenario being matched is left out, so it can never be drawn as its own training
			// data.
			List<String> listNames = new ArrayList<String> ();
			for (int i = 0 ; i < names.length ; i++) {
				if (i != n)listNames.add(names[i]);
			}

			Collection<Scenario> datas = new ArrayList<Scenario> ();
			datas.add(KnowledgeBase.getScenario(names[n]));

			List<Scenario> training = new ArrayList<Scenario>();

			Timer timer = new Timer();
			timer.start();

			// Sixty distinct names are drawn without replacement. This needs at least 61 web
			// scenarios, or nextInt(0) throws.
			for (int j = 0 ; j < 60 ; j++) {
				int aleat = rand.nextInt(listNames.size());
				training.add(KnowledgeBase.getScenario(listNames.remove(aleat)));
			}

			Scenario.mergeScenario(training);

		}
	}



}
