package similarity.measures;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.lang.reflect.Field;
import java.util.HashMap;

import org.junit.jupiter.api.Test;

public class WordnetRelationshipTest {

	static final String PAGE = "<table><caption>city</caption><tr><th>Synonyms</th><td><a href=\"town.htm\">town</a>, "
			+ "<a href=\"burg.htm\">burg</a></td></tr><tr><th>Broader</th><td><a href=\"place.htm\">place</a></td></tr>"
			+ "<tr><th>Narrower</th><td><a href=\"capital.htm\">Capital</a></td></tr></table>";

	@Test
	public void findsTheRelationOfTheSecondWordOnAPageLine() throws Exception {
		WordnetRelationship wordnet = new WordnetRelationship();
		Field second = WordnetRelationship.class.getDeclaredField("element2");
		second.setAccessible(true);

		second.set(wordnet, "burg");
		assertEquals(WordnetRelationship.SYNONYM, wordnet.findSynonyms(PAGE));
		assertNull(wordnet.findHyponyms(PAGE));
		assertNull(wordnet.findHyperonyms(PAGE));
		second.set(wordnet, "capital");
		assertEquals(WordnetRelationship.HYPONYM, wordnet.findHyponyms(PAGE));
		assertNull(wordnet.findSynonyms(PAGE));
		second.set(wordnet, "place");
		assertEquals(WordnetRelationship.HYPERONYM, wordnet.findHyperonyms(PAGE));
	}

	@Test
	public void tokensAreRelatedOverTheThreshold() throws Exception {
		WordnetRelationship wordnet = new WordnetRelationship();
		HashMap<String, Integer> relations = new HashMap<String, Integer>();
		relations.put(WordnetRelationship.HYPONYM, 1);
		relations.put(WordnetRelationship.WORDNET_NONE, 5);
		assertEquals(WordnetRelationship.SYNONYM, wordnet.computeTokensSim(relations, 6));
		assertEquals(WordnetRelationship.WORDNET_NONE, wordnet.computeTokensSim(relations, 7));
	}
}
