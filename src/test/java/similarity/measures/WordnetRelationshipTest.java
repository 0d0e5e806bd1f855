/*
 * Checks wordnet relation lookup on a fixed page and against a local HTTP server standing in for
 * the dictionary site.
 */
package similarity.measures;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;

import org.junit.jupiter.api.Test;

public class WordnetRelationshipTest {

	/**
	 * A table for city with Synonyms, Broader and Narrower rows; Capital is capitalized, unlike
	 * the word looked up.
	 */
	static final String PAGE = "<table><caption>city</caption><tr><th>Synonyms</th><td><a href=\"town.htm\">town</a>, "
			+ "<a href=\"burg.htm\">burg</a></td></tr><tr><th>Broader</th><td><a href=\"place.htm\">place</a></td></tr>"
			+ "<tr><th>Narrower</th><td><a href=\"capital.htm\">Capital</a></td></tr></table>";

	@Test
	public void findsTheRelationOfTheSecondWordOnAPageLine() throws Exception {
		WordnetRelationship wordnet = new WordnetRelationship();
		// element2 is private, so reflection sets the second word that each find method looks for.
		Field second = WordnetRelationship.class.getDeclaredField("element2");
		second.setAccessible(true);

		second.set(wordnet, "burg");
		assertEquals(WordnetRelationship.SYNONYM, wordnet.findSynonyms(PAGE));
		assertNull(wordnet.findHyponyms(PAGE));
		assertNull(wordnet.findHyperonyms(PAGE));
		second.set(wordnet, "capital");
		// capital finds Capital on the Narrower row, so the match ignores case.
		assertEquals(WordnetRelationship.HYPONYM, wordnet.findHyponyms(PAGE));
		assertNull(wordnet.findSynonyms(PAGE));
		second.set(wordnet, "place");
		assertEquals(WordnetRelationship.HYPERONYM, wordnet.findHyperonyms(PAGE));
	}

	@Test
	public void pagesAreReadAgainForTheSameFirstWordAndMissingOnesHaveNoRelation() throws Exception {
		// the dictionary has a long page for "city" alone
		String longPage = "<html>\n" + "<p>city</p>\n".repeat(20000) + PAGE + "\n</html>\n";
		// Port 0 asks for any free port on the loopback address.
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/dic/", exchange -> {
			byte[] body = longPage.getBytes();
			boolean found = exchange.getRequestURI().getPath().equals("/dic/city.htm");
			// A length of -1 sends the 404 with no body.
			exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
			if (found) exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		// Plain HTTP requests go through this server as proxy, so no outside network is used.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
		try {
			WordnetRelationship wordnet = new WordnetRelationship();
			// A missing page gives no relation, also on a second call.
			assertEquals(WordnetRelationship.WORDNET_NONE, wordnet.noCacheComputeSim("citty", "town"));
			assertEquals(WordnetRelationship.WORDNET_NONE, wordnet.noCacheComputeSim("citty", "town"));
			// A page that is found but lacks the word gives no relation.
			assertEquals(WordnetRelationship.WORDNET_NONE, wordnet.noCacheComputeSim("city", "village"));
			assertEquals(WordnetRelationship.SYNONYM, wordnet.noCacheComputeSim("city", "town"));
			assertEquals(WordnetRelationship.HYPONYM, wordnet.noCacheComputeSim("city", "capital"));
		} finally {
			// The proxy settings are cleared and the server stopped even on failure, so later
			// tests reach no stale proxy.
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
			server.stop(0);
		}
	}

	@Test
	public void tokensAreRelatedOverTheThreshold() throws Exception {
		WordnetRelationship wordnet = new WordnetRelationship();
		HashMap<String, Integer> relations = new HashMap<String, Integer>();
		relations.put(WordnetRelationship.HYPONYM, 1);
		relations.put(WordnetRelationship.WORDNET_NONE, 5);
		// The same counts give SYNONYM with 6 as the second argument and WORDNET_NONE with 7.
		assertEquals(WordnetRelationship.SYNONYM, wordnet.computeTokensSim(relations, 6));
		assertEquals(WordnetRelationship.WORDNET_NONE, wordnet.computeTokensSim(relations, 7));
	}
}
