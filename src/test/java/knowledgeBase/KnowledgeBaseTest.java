/*
 * Checks scenarios: caching in data/kb, instance counts, the expert's order-free pairs, cloning,
 * merging and per-measure statistics.
 */
package knowledgeBase;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import graphStructure.ElementVertex;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import learning.MatchingInstance;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import similarity.SimMeasure;

import utils.Parameters;

public class KnowledgeBaseTest {

	/**
	 * Counts the pairs whose last attribute, the expert's class value, is TRUE.
	 */
	static long trueCount(Scenario scenario) {
		int last = scenario.getMeasures().size() - 1;
		return scenario.getInstances().stream().filter(m -> m.getInstance().stringValue(last).equals(Expert.TRUE)).count();
	}

	@Test
	public void scenarioIsSavedAndReadBack() throws Exception {
		File[] cached = new File("data/kb").listFiles((dir, name) -> name.startsWith("webForm49_sim="));
		// Clearing the cache makes the first call compute the scenario and the second read it
		// back.
		for (File f : cached) f.delete();

		Scenario computed = KnowledgeBase.getScenario("webForm49");
		// Exactly one cache file is written.
		assertEquals(1, new File("data/kb").listFiles((dir, name) -> name.startsWith("webForm49_sim=")).length);
		Scenario read = KnowledgeBase.getScenario("webForm49");
		assertNotSame(computed, read);
		// Lists compare by MatchingInstance equality, so pairs match by their paths in either
		// order.
		assertEquals(computed.getInstances(), read.getInstances());
		assertEquals(computed.getWekaInstances().numInstances(), read.getWekaInstances().numInstances());
		assertTrue(trueCount(read) > 0);
		assertEquals(trueCount(computed), trueCount(read));
		List<SimMeasure> measures = read.getMeasures();
		// The expert stays last after reading, as the class attribute needs.
		assertSame(Expert.getSingleton(), measures.get(measures.size() - 1));
	}

	@Test
	public void everyPairOfElementsFromTwoSchemasIsAnInstance(@TempDir Path dir) throws Exception {
		// six schemas of forty elements, the same labels in each
		StringBuilder elements = new StringBuilder();
		// Thirty-nine fields plus the root form make forty elements per schema.
		for (int i = 1; i < 40; i++) elements.append("<xs:element name=\"field" + i + "\"/>");
		for (int s = 0; s < 6; s++)
			Files.writeString(dir.resolve("form" + s + ".xsd"), "<xs:schema xmlns:xs=\"http://www.w3.org/2001/XMLSchema\">"
					+ "<xs:element name=\"form\"><xs:complexType><xs:sequence>" + elements
					+ "</xs:sequence></xs:complexType></xs:element></xs:schema>");

		// The scenario is named by the temporary folder's path relative to the schema folder.
		Scenario scenario = new Scenario(Path.of(Parameters.SCHEMA_REP).toAbsolutePath().relativize(dir).toString());
		// Six schemas give 15 unordered schema pairs, each with 40 × 40 element pairs: 24000
		// instances.
		assertEquals(15 * 40 * 40, scenario.getInstances().size());
		assertEquals(15 * 40 * 40, scenario.getWekaInstances().numInstances());
	}

	@Test
	public void expertKnowsAPairInEitherOrder() throws Exception {
		ElementVertex a = new ElementVertex("rooms", "a", "webForm85a.xsd/hotelSearch/rooms");
		ElementVertex b = new ElementVertex("nb_rooms", "b", "webForm85b.xsd/hotel_booking/nb_rooms");
		ElementVertex c = new ElementVertex("check_in", "b", "webForm85b.xsd/hotel_booking/check_in");
		Expert expert = Expert.getSingleton();
		assertTrue(expert.isValid(new MatchingInstance(a, b)));
		assertTrue(expert.isValid(new MatchingInstance(b, a)));
		assertFalse(expert.isValid(new MatchingInstance(a, c)));
		assertEquals(Expert.TRUE_VALUE, expert.computeSimScore(b, a));
	}

	@Test
	public void cloneCopiesAndMergeAddsUp() throws Exception {
		Scenario first = KnowledgeBase.getScenario("webForm85");
		Scenario second = KnowledgeBase.getScenario("webForm51");

		Scenario copy = first.clone();
		assertEquals(first.getName(), copy.getName());
		assertEquals(first.getInstances(), copy.getInstances());
		int last = first.getMeasures().size() - 1;
		// Changing the copy's class value must leave the original, so clone copies each instance.
		copy.getInstances().get(0).getInstance().setMissing(last);
		assertFalse(first.getInstances().get(0).getInstance().isMissing(last));

		Scenario merged = Scenario.mergeScenario(Arrays.asList(first, second));
		// The merged name joins the parts with "-", and counts, true pairs and the class index add
		// up or stay last.
		assertEquals("webForm85-webForm51", merged.getName());
		assertEquals(first.getInstances().size() + second.getInstances().size(), merged.getWekaInstances().numInstances());
		assertEquals(last, merged.getWekaInstances().classIndex());
		assertEquals(trueCount(first) + trueCount(second), trueCount(merged));
	}

	@Test
	public void statsGiveAverageAndVarianceOfEachMeasure() throws Exception {
		Scenario scenario = KnowledgeBase.getScenario("webForm85");
		ScenarioStats stats = new ScenarioStats(scenario);
		int n = scenario.getInstances().size();
		int last = scenario.getMeasures().size() - 1;
		double p = (double) trueCount(scenario) / n;
		assertEquals(last + 1, stats.average.length);
		// the expert's nominal value: index 1 for True
		assertEquals(p, stats.average[last], 1e-9);
		// The expert is a 0/1 value, so its variance is the sample variance p(1 − p)n/(n − 1); for
		// n = 4 with one true pair: 0.25 × 0.75 × 4/3 = 0.25.
		assertEquals(p * (1 - p) * n / (n - 1), stats.variance[last], 1e-9);
		// token edges are built before the similarity vectors
		assertTrue(stats.average[scenario.getMeasures().stream().map(Object::toString).toList().indexOf("TokenComparator")] > 0);
	}
}
