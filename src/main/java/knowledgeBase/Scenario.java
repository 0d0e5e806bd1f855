package knowledgeBase;

import graphStructure.ElementVertex;
import graphStructure.Graph;
import graphStructure.RelationshipsBuilder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import learning.MatchingInstance;

import parser.XMLParser;

import similarity.SimMeasure;

import utils.ExtensionFileFilter;
import utils.Parameters;

import weka.core.FastVector;
import weka.core.Instance;
import weka.core.Instances;

/**
 * a scenario represents a set of generated instances corresponding to a set of schemas to be matched.
 *
 */
public class Scenario {
	/** the name of the scenario, usually correspond to the name of the directory containing the schemas */
	String name;
	/** the schemas to be matched */
	String[] schemas;
	/** List of generated instances for this scenario */
	List<MatchingInstance> instances;
	/** list of similarity measures to be computed on each couple of elements from different schemas */
	List<SimMeasure> measures;

	/** weka attribute object for data modeling */
	FastVector attInfo;
	/** weka instance object used for the similarity vectors */
	Instances wekaInstances;
	/** graph structure built for the scenario */
	Graph graph;

	/** set of scenarios */
	public static String[] scenariosName = {
		"book"
		,"currency"
		,"person"
		,"travel"
		,"sms"
		,"univ-courses"
		,"univ-dept"
		,"webForm44"
		,"webForm65"
		,"webForm33"};
	
	/** set of the largest scenarios */
	public static String[] largeScenariosName = {
		"biology"
		,"order"
		,"sap"};
	
	/** all DeepWeb Catagories */
	public static String[] allwebScenariosName = {
		"webForm1"
		,"webForm5"
		,"webForm8"
		,"webForm9"
		,"webForm10"
		,"webForm29"
		,"webForm24"
		,"webForm11"
		,"webForm12"
		,"webForm13"
		,"webForm14"
		,"webForm15"
		,"webForm16"
		,"webForm18"
		,"webForm31"
		,"webForm35"
		,"webForm36"
		,"webForm37"
		,"webForm38"
		,"webForm39"		
		,"webForm41"
		,"webForm43"
		,"webForm44"
		,"webForm45"
		,"webForm49"
		,"webForm51"
		,"webForm53"
		,"webForm54"
		,"webForm57"
		,"webForm58"
		,"webForm59"
		,"webForm61"
		,"webForm63"
		,"webForm64"
		,"webForm65"
		,"webForm67"
		,"webForm70"
		,"webForm71"
		,"webForm72"
		,"webForm76"
		,"webForm77"
		,"webForm78"
		,"webForm79"
		,"webForm81"
		,"webForm82"
		,"webForm85"
		,"webForm86"
		,"webForm87"
		,"webForm88"
		,"webForm89"
		,"webForm90"
		,"webForm91"
		,"webForm94"
		,"webForm96"
		,"webForm104"
		,"webForm105"
		,"webForm106"
		,"webForm107"
		,"webForm108"
		,"webForm109"
		,"webForm110"
		,"webForm111"
		,"webForm112"
		,"webForm113"
		,"webForm115"
		,"webForm116"
		,"webForm117"
		,"webForm118"		
		,"webForm124"
		,"webForm17"
		,"webForm21"
		,"webForm33"
		,"webForm34"
		,"webForm40"
		,"webForm42"
		,"webForm47"
		,"webForm52"
		,"webForm56"
		,"webForm60"
		,"webForm62"
		,"webForm68"
		,"webForm84"
		,"webForm92"
		,"webForm95"
		,"webForm97"
		,"webForm98"
		,"webForm99"
		,"webForm103"		
		,"webForm119"
		,"webForm121"
		,"webForm125"
	};
	
	/** need to be re-valid **/
	public static String[] aReValider = {
		"webForm19"
		,"webForm28"
		,"webForm50"
		,"webForm73"
		,"webForm93"
		,"webForm100"
		,"webForm101"
		,"webForm114"
		,"webForm32"
	};
	
	public static String[] datingScenariosName = {
		"webForm24"
		,"webForm14"
		,"webForm9"
		,"webForm18"
		,"webForm11"
		,"webForm8"
		,"webForm15"
		,"webForm13"	
		,"webForm5"
	};
	
	public static String[] hotelScenariosName = {
		"webForm32"
		,"webForm107"
		,"webForm111"
		,"webForm112"
		,"webForm51"
		,"webForm49"
		,"webForm85"
		,"webForm118"
	};
	
	public static String[] businessScenariosName = {
		"webForm94"
		,"webForm96"
		,"webForm54"
		,"webForm110"
		,"webForm109"
		,"webForm104"
	};
	
	public static String[] bettingScenariosName = {
		"webForm87"
		,"webForm88"
		,"webForm76"
		,"webForm57"
		,"webForm58"
		,"webForm59"
		,"webForm61"
		,"webForm63"
		,"webForm64"
		,"webForm65"
		,"webForm70"
		,"webForm36"
		,"webForm37"
		,"webForm38"
		,"webForm39"
		,"webForm41"
		,"webForm43"
		,"webForm44"
		,"webForm45"
		,"webForm15"
		,"webForm16"
		,"webForm18"
		,"webForm31"		
		,"webForm12"
		,"webForm13"
		,"webForm14"
		,"webForm11"
		,"webForm10"
	};
	
	public static String[] emailScenariosName = {
		"webForm89"
		,"webForm91"
		,"webForm81"
		,"webForm82"
		,"webForm70"
		,"webForm53"
		,"webForm124"
		,"webForm113"
	};
	
	public static String[] dtSc40 = {
		"webForm1"
		,"webForm8"
		,"webForm9"
		,"webForm29"
		,"webForm24"
		,"webForm11"
		,"webForm16"
		,"webForm18"
		,"webForm31"		
		,"webForm36"
		,"webForm37"
		,"webForm43"
		,"webForm85"
		,"webForm45"
		,"webForm49"
		,"webForm57"
		,"webForm63"
		,"webForm64"
		,"webForm65"
		,"webForm106"
		,"webForm71"
		,"webForm88"
		,"webForm115"
		,"webForm94"
		,"webForm33"
		,"webForm54"
		,"webForm118"		
		,"webForm124"
		,"webForm17"
		,"webForm108"
		,"webForm109"
		,"webForm89"
		,"webForm125"
		,"webForm78"
		,"webForm117"
	};
	
	public static String[] trSc25 = {
		"webForm90"
		,"webForm91"
		,"webForm96"
		,"webForm104"
		,"webForm105"
		,"webForm44"
		,"webForm21"
		,"webForm34"
		,"webForm40"
		,"webForm42"
		,"webForm47"		
		,"webForm52"
		,"webForm60"
		,"webForm62"
		,"webForm68"
		,"webForm84"
		,"webForm87"
		,"webForm10"
		,"webForm72"
		,"webForm76"
		,"webForm77"
		,"webForm38"
		,"webForm39"
		,"webForm41"
		,"webForm12"
	};
	
	public static String[] trSc46 = {
		"webForm90"
		,"webForm91"
		,"webForm96"
		,"webForm104"
		,"webForm105"
		,"webForm44"
		,"webForm107"
		,"webForm12"
		,"webForm113"
		,"webForm116"
		,"webForm15"
		,"webForm70"
		,"webForm21"
		,"webForm34"
		,"webForm40"
		,"webForm42"
		,"webForm47"		
		,"webForm52"
		,"webForm60"
		,"webForm62"
		,"webForm68"
		,"webForm84"
		,"webForm87"
		,"webForm10"		
		,"webForm92"
		,"webForm95"
		,"webForm97"
		,"webForm99"
		,"webForm103"
		,"webForm121"
		,"webForm79"
		,"webForm81"
		,"webForm82"
		,"webForm86"
		,"webForm72"
		,"webForm76"
		,"webForm77"		
		,"webForm38"
		,"webForm39"
		,"webForm41"
		,"webForm58"
		,"webForm59"
		,"webForm61"
		,"webForm35"
		,"webForm51"
		,"webForm53"
	};
	
	
	public static String[] dataScenarios40 = {
		"webForm1"
		,"webForm8"
		,"webForm9"
		,"webForm10"
		,"webForm11"
		,"webForm12"
		,"webForm15"
		,"webForm16"
		,"webForm18"
		,"webForm31"
		,"webForm35"
		,"webForm36"
		,"webForm37"
		,"webForm39"
		,"webForm41"
		,"webForm43"
		,"webForm44"
		,"webForm45"
		,"webForm49"
		,"webForm51"
		,"webForm53"
		,"webForm54"
		,"webForm57"
		,"webForm58"
		,"webForm59"
		,"webForm61"
		,"webForm63"
		,"webForm64"
		,"webForm65"
		,"webForm67"
		,"webForm70"
		,"webForm71"
		,"webForm72"
		,"webForm76"
		
	};
	
	
	public static String[] trainingScenarios10 = {
		"webForm90"
		,"webForm91"
		,"webForm94"
		,"webForm96"
		,"webForm104"
		,"webForm105"
		,"webForm106"
		,"webForm107"
		,"webForm108"
		,"webForm109"		
		,};
	
	public static String[] trainingScenarios15 = {
		"webForm90"
		,"webForm91"
		,"webForm94"
		,"webForm96"
		,"webForm104"
		,"webForm105"
		,"webForm106"
		,"webForm107"
		,"webForm108"
		,"webForm109"		
		,"webForm110"
		,"webForm111"
		,"webForm112"
		,"webForm113"
		,"webForm115"		
		,};
	
	public static String[] trainingScenarios20 = {
		"webForm90"
		,"webForm91"
		,"webForm94"
		,"webForm96"
		,"webForm104"
		,"webForm105"
		,"webForm106"
		,"webForm107"
		,"webForm108"
		,"webForm109"		
		,"webForm110"
		,"webForm111"
		,"webForm112"
		,"webForm113"
		,"webForm115"		
		,"webForm116"
		,"webForm117"
		,"webForm118"
		,"webForm124"
		,"webForm17"
		,};
	
	

	public static String[] trainingScenarios30 = {
		"webForm90"
		,"webForm91"
		,"webForm94"
		,"webForm96"
		,"webForm104"
		,"webForm105"
		,"webForm106"
		,"webForm107"
		,"webForm108"
		,"webForm109"		
		,"webForm110"
		,"webForm111"
		,"webForm112"
		,"webForm113"
		,"webForm115"		
		,"webForm116"
		,"webForm117"
		,"webForm118"
		,"webForm124"
		,"webForm17"
		,"webForm21"
		,"webForm33"
		,"webForm34"
		,"webForm40"
		,"webForm42"
		,"webForm47"
		,"webForm52"
		,"webForm56"
		,"webForm60"
		,"webForm62"
		,};
	
	
	public static String[] trainingScenarios40 = {
		"webForm90"
		,"webForm91"
		,"webForm94"
		,"webForm96"
		,"webForm104"
		,"webForm105"
		,"webForm106"
		,"webForm107"
		,"webForm108"
		,"webForm109"		
		,"webForm110"
		,"webForm111"
		,"webForm112"
		,"webForm113"
		,"webForm115"		
		,"webForm116"
		,"webForm117"
		,"webForm118"
		,"webForm124"
		,"webForm17"
		,"webForm21"
		,"webForm33"
		,"webForm34"
		,"webForm40"
		,"webForm42"
		,"webForm47"
		,"webForm52"
		,"webForm56"
		,"webForm60"
		,"webForm62"		
		,"webForm68"
		,"webForm84"
		,"webForm92"
		,"webForm95"
		,"webForm97"
		,"webForm98"
		,"webForm99"
		,"webForm103"		
		,"webForm119"
		,"webForm121"
		,};


	public static String[] trainingScenarios50 = {
		"webForm90"
		,"webForm91"
		,"webForm94"
		,"webForm96"
		,"webForm104"
		,"webForm105"
		,"webForm106"
		,"webForm107"
		,"webForm108"
		,"webForm109"		
		,"webForm110"
		,"webForm111"
		,"webForm112"
		,"webForm113"
		,"webForm115"		
		,"webForm116"
		,"webForm117"
		,"webForm118"
		,"webForm124"
		,"webForm17"
		,"webForm21"
		,"webForm33"
		,"webForm34"
		,"webForm40"
		,"webForm42"
		,"webForm47"
		,"webForm52"
		,"webForm56"
		,"webForm60"
		,"webForm62"		
		,"webForm68"
		,"webForm84"
		,"webForm92"
		,"webForm95"
		,"webForm97"
		,"webForm98"
		,"webForm99"
		,"webForm103"		
		,"webForm119"
		,"webForm121"
		,"webForm79"
		,"webForm81"
		,"webForm82"
		,"webForm85"
		,"webForm86"
		,"webForm87"		
		,"webForm88"
		,"webForm89"
		,"webForm125"
		,"webForm78"
		,};

	
	
	/**
	 * Create an empty scenario (usefull for cloned scenario).
	 */
	protected Scenario() {
	}

	/**
	 * Create a scenario corresponding to the input directory and compute its instances with all the similarity measures on matching pairs.
	 * 
	 * @param schemasRep directory containing the xsd files to be matched and used by this scenario
	 * @throws IOException cannot load xsd files
	 * @throws Exception error in the similarity measures used
	 */
	protected Scenario(String schemasRep) throws IOException, Exception {
		this(schemasRep, SimMeasure.getAllMeasures(false));
	}
	
	/**
	 * Create a scenario corresponding to the input directory and compute its instances with a given set of similarity measures on matching pairs.
	 * 
	 * @param schemasRep directory containing the xsd files to be matched and used by this scenario
	 * @param measures similarity measures to compute on each matching pair
	 * @throws Exception no xsd files found, or error in the similarity measures used
	 */
	protected Scenario(String schemasRep, List<SimMeasure> measures) throws Exception {
		// 0. init
		this.name = schemasRep;
		this.measures = measures;
		graph = new Graph(); 
		instances = new ArrayList<>();
		
		// remove the "_pec" suffix from the directory name
		if (schemasRep.contains("_pec"))
			schemasRep = schemasRep.substring(0, schemasRep.lastIndexOf("_pec")); 

		// 1. list xsd schemas
		File rep = new File(Parameters.SCHEMA_REP + Parameters.FILE_SEPARATOR + schemasRep);
		schemas = rep.list(new ExtensionFileFilter("xsd"));
		if (schemas != null && schemas.length != 0) {
			
			// relative path
			String prefix  = rep.getAbsolutePath();
			prefix = prefix.substring(prefix.lastIndexOf("data"));
			for (int i = 0; i < schemas.length; i++) 
				schemas[i] = (prefix + Parameters.FILE_SEPARATOR + schemas[i]);

			// 2. parse all schemas
			this.compute();
		} else throw new Exception("No xsd files in " + rep.getAbsolutePath());
	}

	
	public void setFalseNegativePenality(int weight) {
		List<MatchingInstance> instancesCopy = new ArrayList<>();
		for (MatchingInstance m: instances) {
			Instance instance = m.getInstance();
			if ((instance.stringValue(measures.size()-1)).equals("True"))
				for (int i=0; i<weight; i++) {
					System.out.println(" weight + 1 for " + m.toString());
					instancesCopy.add(m);
				}
				
		}
		instances.addAll(instancesCopy);
		for (MatchingInstance m: instancesCopy) {
			wekaInstances.add(m.getInstance());
		}
	}
	
	
	/**
	 * Copy a scenario with the same parameters
	 */
	@Override
	public Scenario clone(){
		return clone(100);
	}
	

	/**
	 * Creation of the similarity vectors dataset based on the choosen schemas for this scenario
	 * 
	 * @throws Exception error loading xsd files or in similarity measures
	 */
	public void compute() throws Exception {
		int nbInstances = 0;	// max number of possible instances
		int nbElements = 0;	// elements of the schemas already parsed
		XMLParser parser;
		List<List<ElementVertex>> nodes = new ArrayList<>();
		// build nodes for all schemas
		for (String schema : schemas) {
			parser = new XMLParser(schema, graph);
			parser.startParsingSchema();
			nodes.add(parser.getAllElements());
			nbInstances+=nbElements*parser.getAllElements().size();
			nbElements+=parser.getAllElements().size();
		}
		new RelationshipsBuilder(graph).buildRelationships();
		
		// set the instances
		attInfo = new FastVector(measures.size()); 
		for (SimMeasure measure:measures) {
			attInfo.addElement(measure.getAttribute());
		}
		
		// init the weka instances
		wekaInstances = new Instances(name, attInfo, nbInstances);
		wekaInstances.setClassIndex(wekaInstances.numAttributes()-1);
		MatchingInstance m;
		// compute the similarity vector for each pair
		for (int firstIndex = 0; firstIndex < nodes.size()-1; firstIndex++) {
			for (int secondIndex = firstIndex+1; secondIndex < nodes.size(); secondIndex++) {
				for (ElementVertex v1: nodes.get(secondIndex)) {
					for (ElementVertex v2: nodes.get(firstIndex)) {
						if (!v1.schema.equals(v2.schema)) {
							m = new MatchingInstance(v1, v2, measures, wekaInstances);
							instances.add(m);
							wekaInstances.add(m.getInstance());
						}
					}
				}
			}
		}
	}
	
	/**
	 * Copy the wanted first given % of instances of a scenario
	 * 
	 * @param pourcent percentage of instances to clone (between 0 and 100)
	 * @return the cloned scenario with the first given % of instances
	 */
	private Scenario clone(int pourcent) {
		Scenario newScenario = new Scenario();
		int newInstancesNb;
		if (pourcent < 100) {
			newInstancesNb = pourcent * instances.size() / 100;
			newScenario.name = name + "-" + pourcent + "%-";
		} else { // normal copy
			newInstancesNb = instances.size();
			newScenario.name = name;
		}
		newScenario.measures = measures;
		newScenario.schemas = schemas;
		newScenario.attInfo = attInfo;
		newScenario.instances = new ArrayList<MatchingInstance>(newInstancesNb);
		newScenario.wekaInstances = new Instances(newScenario.name, attInfo, newInstancesNb);
		newScenario.wekaInstances.setClassIndex(wekaInstances.numAttributes()-1);
		MatchingInstance m;
		for (int i=0; i<newInstancesNb; i++) {
			m = instances.get(i).clone(newScenario.wekaInstances);
			newScenario.instances.add(m);
			newScenario.wekaInstances.add(m.getInstance());
		}
		return newScenario;
	}
	
	/**
	 * Merge a set of scenarios into the returned scenario.
	 * @param scenarios scenario to merge
	 * @return the merged scenario
	 */
	public static Scenario mergeScenario(List<Scenario> scenarios) {
		Scenario newScenario = new Scenario();
		// init name, measures, attInfo and nb of instances
		newScenario.name = scenarios.get(0).name;
		int totalInstances = scenarios.get(0).instances.size();
		newScenario.measures = scenarios.get(0).measures;
		newScenario.attInfo = scenarios.get(0).attInfo;
		for (int i=1; i<scenarios.size(); i++) {
			Scenario scenario = scenarios.get(i);
			newScenario.name += "-" + scenario.name;
			totalInstances += scenario.instances.size();
		}
		
		// init cloned instances for new wekaInstances
		newScenario.instances = new ArrayList<>(totalInstances);
		newScenario.wekaInstances = new Instances(newScenario.name, newScenario.attInfo, totalInstances);
		for (Scenario scenario:scenarios) {
			for (MatchingInstance match: scenario.instances) {
				MatchingInstance m = match.clone(newScenario.wekaInstances);
				newScenario.instances.add(m);
				newScenario.wekaInstances.add(m.getInstance());
			}
		}
		newScenario.wekaInstances.setClassIndex(newScenario.wekaInstances.numAttributes()-1);
		
		return newScenario;
	}
	
	
	//getter
	
	/** @return the name of this scenario */
	public String getName() {
		return name;
	}
	/** @return the schemas used by this scenario */
	public String[] getSchemas() {
		return schemas;
	}
	/** @return the set of vectors representing the different matching pair and their label in this scenario */
	public List<MatchingInstance> getInstances() {
		return instances;
	}
	/** @return the dataset containing the different matching pair and their label in this scenario */
	public Instances getWekaInstances() {
		return wekaInstances;
	}
	/** @return the attribute object of each similarity measure */
	public FastVector getAttInfo() {
		return attInfo;
	}
	/** @return the list of similarity measures used in this scenario */
	public List<SimMeasure> getMeasures() {
		return measures;
	}
	
		@Override
		public String toString() {
			String st = name + "\n";
			for (MatchingInstance match: instances) {
				st += match.toString()+"\n";
			}
			return st;
		}
		
}
