/*
 * Checks that pairs are order-free and that a J48 trained on three merged scenarios gives sound
 * probabilities for a fourth.
 */
package learning;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import graphStructure.ElementVertex;

import java.util.Arrays;

import knowledgeBase.Expert;
import knowledgeBase.KnowledgeBase;
import knowledgeBase.Scenario;

import org.junit.jupiter.api.Test;

import weka.classifiers.trees.J48;

public class LearningTest {

	static ElementVertex vertex(String path) {
		// The label is the last path step and the schema the first: a.xsd/x/city gives city and
		// a.xsd.
		return new ElementVertex(path.substring(path.lastIndexOf('/') + 1), path.substring(0, path.indexOf('/')), path);
	}

	@Test
	public void pairsAreEqualInEitherOrder() {
		MatchingInstance ab = new MatchingInstance(vertex("a.xsd/x/city"), vertex("b.xsd/y/town"));
		MatchingInstance ba = new MatchingInstance(vertex("b.xsd/y/town"), vertex("a.xsd/x/city"));
		assertEquals(ab, ba);
		// The hash is a sum of the two path hashes, so swapping the pair keeps it.
		assertEquals(ab.hashCode(), ba.hashCode());
		assertNotEquals(ab, new MatchingInstance(vertex("a.xsd/x/city"), vertex("b.xsd/y/zip")));
	}

	@Test
	public void classifierGivesTheProbabilityOfATrueCorrespondence() throws Exception {
		Scenario training = Scenario.mergeScenario(Arrays.asList(KnowledgeBase.getScenario("webForm49"),
				KnowledgeBase.getScenario("webForm51"), KnowledgeBase.getScenario("webForm107")));
		// Training merges three scenarios; webForm85 stays out and serves as the test set.
		MatchingClassifier matcher = new MatchingClassifier(training, new J48());
		Expert expert = Expert.getSingleton();
		int checked = 0;
		for (MatchingInstance match : KnowledgeBase.getScenario("webForm85").clone().getInstances()) {
			double p = matcher.classify(match);
			assertTrue(p >= 0 && p <= 1);
			// Pairs with identical labels must be true correspondences and score over one half;
			// pairs the expert rejects must score under it.
			if (match.getE1().equals(match.getE2())) {
				assertTrue(expert.isValid(match));
				assertTrue(p > 0.5, match + " " + p);
				checked++;
			} else if (!expert.isValid(match)) {
				assertTrue(p < 0.5, match + " " + p);
			}
		}
		// Guards against passing with no identical-label pair checked.
		assertTrue(checked > 0);
	}
}
