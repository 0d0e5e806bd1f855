/*
 * Checks label tokenizing and the order and content of the measure list.
 */
package similarity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import knowledgeBase.Expert;

import org.junit.jupiter.api.Test;

import similarity.measures.WordnetRelationship;
import similarity.secondstring.SecondStringWrapper;

public class SimilarityTest {

	@Test
	public void splitsAtSeparatorsCamelCaseAndDigits() {
		assertEquals(Arrays.asList("check", "in", "date"), new Tokenizer("checkInDate").tokenize());
		// The leading underscore yields an empty token, which is dropped; the border between 2 and
		// adults splits too.
		assertEquals(Arrays.asList("nb", "rooms", "2", "adults"), new Tokenizer("_nb_rooms-2adults").tokenize());
		// A run of capitals splits before the capital that starts a lower-case word.
		assertEquals(Arrays.asList("xml", "parser"), new Tokenizer("XMLParser").tokenize());
	}

	@Test
	public void measuresEndWithTheExpert() throws Exception {
		List<SimMeasure> local = SimMeasure.getAllMeasures(false);
		assertTrue(local.get(local.size() - 1) instanceof Expert);
		// Without net measures, no INetMeasure is in the list.
		assertFalse(local.stream().anyMatch(m -> m instanceof INetMeasure));
		// Index 5 follows the fixed list order, after DescriptionContext, Equality, Jaccard,
		// LabelsSize and LeafComparatorMeasure.
		assertEquals("Levenhstein", local.get(5).toString());

		List<SimMeasure> all = SimMeasure.getAllMeasures(true);
		assertTrue(all.get(all.size() - 1) instanceof Expert);
		assertTrue(all.stream().anyMatch(m -> m instanceof WordnetRelationship));
		assertTrue(all.stream().anyMatch(m -> m instanceof SecondStringWrapper));
	}
}
