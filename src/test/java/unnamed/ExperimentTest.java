/*
 * Runs experiments end to end and checks result files, printed propagation output, precision and
 * recall arithmetic and result file names.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import graphStructure.ElementVertex;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import knowledgeBase.KnowledgeBase;

import learning.MatchingInstance;

import org.junit.jupiter.api.Test;

import utils.Parameters;

import weka.classifiers.bayes.NaiveBayes;
import weka.classifiers.trees.J48;

public class ExperimentTest {

	static final List<String> TRAINING = Arrays.asList("webForm49", "webForm51", "webForm107", "webForm111");
	static final List<String> DATA = Arrays.asList("webForm85");

	@Test
	public void dedicatedMatcherResultsAreWritten() throws Exception {
		// Constructing Experiment runs it; the result file is deleted first so the asserts read
		// this run's output.
		ExperimentParameters param = new ExperimentParameters(TRAINING, DATA, 2);
		Path result = Path.of(Parameters.RESULT_REP + param.hashString());
		Files.deleteIfExists(result);
		new Experiment(param);

		List<String> lines = Files.readAllLines(result);
		assertTrue(lines.contains("#data : webForm85"));
		// One row per classifier, five tab-separated columns, with a positive second column.
		for (String classifier : new String[] { "J48", "NaiveBayes", "JRip" }) {
			String[] columns = lines.stream().filter(l -> l.startsWith(classifier + "\t")).findFirst().get().split("\t");
			assertEquals(5, columns.length);
			assertTrue(Double.parseDouble(columns[1]) > 0);
		}
		assertTrue(Files.readString(Path.of(Parameters.KB_RES + param.hashString())).contains("J48"));
	}

	@Test
	public void propagationMatchesAScenarioReadFromTheKnowledgeBase() throws Exception {
		// Loads webForm85 through the knowledge base before the run.
		KnowledgeBase.getScenario("webForm85");
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Printed output is captured and System.out is restored in finally, even if the run fails.
		System.setOut(new PrintStream(printed));
		try {
			new Experiment(new ExperimentParameters(TRAINING, DATA, true, 1));
		} finally {
			System.setOut(out);
		}
		String text = printed.toString();
		assertTrue(text.contains("**** Propagating at iteration 3"));
		// a rule over token edges
		assertTrue(text.contains("  TT  "));
		// The line after the dedicated_matcher header must show a positive third column.
		String best = text.substring(text.indexOf("dedicated_matcher")).split("\n")[1];
		assertTrue(Double.parseDouble(best.split("\t")[2]) > 0, best);
	}

	static MatchingInstance pair(String p1, String p2) {
		return new MatchingInstance(new ElementVertex(p1, "a", p1), new ElementVertex(p2, "b", p2));
	}

	@Test
	public void resultsMeasureTheFoundPairsAgainstTheExpert() {
		List<MatchingInstance> truth = Arrays.asList(pair("a", "b"), pair("c", "d"), pair("e", "f"), pair("g", "h"));
		// (b, a) equals (a, b) in either order, so two of three found pairs are true.
		List<MatchingInstance> found = new ArrayList<MatchingInstance>(Arrays.asList(pair("b", "a"), pair("c", "d"), pair("x", "y")));
		ClassifierResult r = new ClassifierResult(new J48(), truth, found);
		// Precision 2/3, recall 2/4; F1 = 2PR/(P+R) = (2/3)/(7/6) = 4/7; F2 = 5PR/(4P+R) =
		// (5/3)/(19/6) = 10/19.
		assertEquals(2 / 3.0, r.precision, 1e-9);
		assertEquals(0.5, r.recall, 1e-9);
		assertEquals(4 / 7.0, r.fmeas1, 1e-9);
		assertEquals(10 / 19.0, r.fmeas2, 1e-9);

		ExperimentResults results = new ExperimentResults(null);
		results.add(r);
		ClassifierResult none = new ClassifierResult(new NaiveBayes(), truth, new ArrayList<MatchingInstance>());
		// With nothing found, precision and F1 are 0.
		assertEquals(0.0, none.precision);
		assertEquals(0.0, none.fmeas1);
		results.add(none);
		assertEquals(2, results.getResults().size());
	}

	@Test
	public void hashStringNamesTheParameters() {
		List<String> training = Arrays.asList("a", "b", "c");
		int h = "abc".hashCode();
		// Names join the training count, the hash of the concatenated training names, and the
		// data: [s1] for one scenario, the hash of s1s2 for two; then the penalty or _propag.
		assertEquals("3scenarios_" + h + "->[s1]_penality=2", new ExperimentParameters(training, Arrays.asList("s1"), 2).hashString());
		assertEquals("3scenarios_" + h + "->[s1]_propag", new ExperimentParameters(training, Arrays.asList("s1"), true, 1).hashString());
		assertEquals("3scenarios_" + h + "->" + "s1s2".hashCode(), new ExperimentParameters(training, Arrays.asList("s1", "s2")).hashString());
	}
}
