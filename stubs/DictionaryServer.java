/*
 * Stand-in for the online dictionary that similarity.measures.WordnetRelationship reads, which cannot
 * be reached here. It serves /dic/<word>.htm from the small thesaurus stubs/thesaurus.txt: a page whose
 * relations stand on one line that starts with <table><caption>, in the cells that findSynonyms,
 * findHyperonyms and findHyponyms read. A word that the thesaurus lacks gets a page without relations.
 *
 * Start it from the repository root: java stubs/DictionaryServer.java <port>
 * and point the JVM's http proxy at it (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>).
 */
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class DictionaryServer {
	private static final String[] HEADERS = { "Synonyms", "Broader", "Narrower" };

	public static void main(String[] args) throws IOException {
		// word|synonyms|broader words|narrower words
		Map<String, String[]> thesaurus = new HashMap<String, String[]>();
		for (String line : Files.readAllLines(Paths.get("stubs", "thesaurus.txt"))) {
			if (!line.isEmpty() && !line.startsWith("#")) {
				String[] cells = line.split("\\|", -1);
				thesaurus.put(cells[0], cells);
			}
		}

		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
		server.createContext("/dic/", exchange -> {
			String word = exchange.getRequestURI().getPath().substring("/dic/".length()).replaceFirst("\\.htm$", "");
			String[] cells = thesaurus.getOrDefault(word.toLowerCase(), new String[] { word });
			StringBuilder page = new StringBuilder("<html><body>\n<table><caption>" + word + "</caption>");
			for (int i = 0; i < HEADERS.length && i + 1 < cells.length; i++) {
				if (cells[i + 1].isBlank()) continue;
				page.append("<tr><th>" + HEADERS[i] + "</th><td>");
				String separator = "";
				for (String related : cells[i + 1].trim().split(" +")) {
					page.append(separator + "<a href=\"" + related + ".htm\">" + related + "</a>");
					separator = ", ";
				}
				page.append("</td></tr>");
			}
			page.append("</table>\n</body></html>\n");
			byte[] body = page.toString().getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		System.out.println("Dictionary stand-in on port " + args[0]);
	}
}
