/*
 * Loads a Scenario from an XML file in the knowledge-base directory, named after the scenario and
 * a hash of its similarity measures, and builds and saves a new one when that file is missing.
 */
package knowledgeBase;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import similarity.SimMeasure;

import utils.Parameters;
import utils.XmlSerializer;

public class KnowledgeBase {
	
	private static KnowledgeBase instance;
	private Map<String,Map<List<SimMeasure>,Scenario>> map = new HashMap<String,Map<List<SimMeasure>,Scenario>>();

	/**
	 * Avec toutes les mesures de proximité.
	 */
	public static Scenario getScenario(String name) throws IOException, Exception {
		return getScenario(name, SimMeasure.getAllMeasures(false));
	}

	/**
	 * Avec une liste de mesure de proximités restreinte
	 */
	public static Scenario getScenario(String name, List<SimMeasure> sim) throws Exception {
		String path = Parameters.KB+Parameters.FILE_SEPARATOR+name+"_sim="+hash(sim);
		Scenario scenario = null;
		try {
			scenario = (Scenario) XmlSerializer.load(path);
		} catch (FileNotFoundException e) {
			scenario = new Scenario(name,sim);
			XmlSerializer.save(scenario, path);
		}
		return scenario;
	}

	/**
	 * The hash depends on measure order and toString, so reordered lists map to different files.
	 */
	private static int hash(List<SimMeasure> sim) {
		StringBuffer bf = new StringBuffer();
		for(SimMeasure m : sim) bf.append(m.toString());
		return bf.toString().hashCode();
	}

}
