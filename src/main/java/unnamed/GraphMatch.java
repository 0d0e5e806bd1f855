/*
 * Parses every schema of the scenario into one shared graph, links its nodes, then scores every
 * pair of element vertices from different schemas with the classifier and adds a match edge where
 * the score passes the creation threshold. Propagation over the graph follows, and
 * getFoundMatchings reads the resulting matchings, so match must run first. Each scored pair also
 * appends a Weka instance to dataSet, which therefore grows with every compared pair.
 */
package unnamed;

import graphStructure.ElementVertex;
import graphStructure.Graph;
import graphStructure.MatchEdge;
import graphStructure.PathRule;
import graphStructure.RelationshipsBuilder;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

import knowledgeBase.Scenario;

import learning.MatchingClassifier;
import learning.MatchingInstance;

import parser.XMLParser;

import utils.Parameters;
import utils.Timer;

import weka.core.Instances;

public class GraphMatch {
	private Graph graph;
	private Scenario scenario;
	private MatchingClassifier classifier;
	private Timer timer;
	private Instances dataSet;
	private boolean debug = false;

	public GraphMatch(Scenario scenario, MatchingClassifier classifier) throws FileNotFoundException {
		graph = new Graph();
		timer = new Timer();
		this.classifier = classifier;
		this.scenario = scenario;
		// The initial capacity is only 1; the last attribute is made the class so the classifier
		// treats it as the value to predict.
		dataSet = new Instances("dummy", scenario.getAttInfo(), 1);
		dataSet.setClassIndex(dataSet.numAttributes() - 1);
	}

	public void match() throws Exception {
		timer.start();
		// Construction du graphe des schémas
		for (String schema : scenario.getSchemas()) {
			// Connexion du fureteur au schéma et création des noeuds
			// correspondant dans graph si ce n'a pas encore été fait
			XMLParser xmlp = new XMLParser(schema, graph);
			// Construction des noeuds et edges correspondant au schéma
			xmlp.startParsingSchema();
		}
		new RelationshipsBuilder(graph).buildRelationships();

		// Construction des voisinages pour chaque couple d'éléments

		List<ElementVertex> listEV = graph.getAllElementVertex();

		for (int i = 0; i < listEV.size(); i++) {
			ElementVertex ev = listEV.get(i);
			// Starting j at i+1 visits each unordered pair once and never pairs a vertex with
			// itself, so 4 vertices give 6 calls.
			for (int j = i + 1; j < listEV.size(); j++) {
				ElementVertex ev2 = listEV.get(j);
				buildMatch(ev, ev2);
			}
		}

		// The elapsed time here covers parsing and pair scoring; subtracting it from the stop time
		// leaves the propagation time alone.
		double buildGraphTime = timer.elapsed();
		graph.propagate();
		double propagateTime = timer.stop() - buildGraphTime;

		if (debug) {
			System.out.println("Build graph time: " + buildGraphTime + " ms");
			System.out.println("Propagation time: " + propagateTime + " ms");
			System.out.println("Total time: " + (propagateTime + buildGraphTime) + " ms");
		}
	}

	public List<MatchingInstance> getFoundMatchings(double threeshold) throws IOException {
		return graph.getAllMatchings(threeshold);
	}

	public void buildMatch(ElementVertex ev1, ElementVertex ev2) throws Exception {
		if (ev1.schema.equals(ev2.schema))
			return;

		MatchingInstance match = new MatchingInstance(ev1, ev2, scenario.getMeasures(), dataSet);
		match.getInstance().setDataset(dataSet);
		dataSet.add(match.getInstance());
		// The class attribute is left unknown so classify predicts it instead of reading a stored
		// value.
		match.getInstance().setMissing(dataSet.numAttributes() - 1);
		double sim = classifier.classify(match);

		if (debug) {
			System.out.println("Match similarity between " + ev1.label + " and " + ev2.label + " : " + sim);
		}

		// Only create a new edge if similarity is above the creation threshold
		if (sim > Parameters.THRESHOLD_FOR_CREATING_MATCH_EDGE) {
			new MatchEdge(ev1, ev2, new PathRule("M", ev1.label + "~M~" + ev2.label, 1, sim), sim);
		}
	}
}
