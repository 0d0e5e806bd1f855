/*
 * Builds a two-schema graph from temporary XSD files and checks propagation, dynamic edges and the
 * dot picture drawn from the match edges.
 */
package graphStructure;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import parser.XMLParser;
import utils.Parameters;

public class GraphTest {

	/** Two schemas whose leaves share only the token "city" */
	static Graph graph(Path dir) throws Exception {
		Graph graph = new Graph();
		// Each row gives a root and its one leaf, so the vertex list reads hotel, hotelCity,
		// booking, city-name, which the tests index as 0 to 3.
		String[][] labels = { { "hotel", "hotelCity" }, { "booking", "city-name" } };
		for (String[] l : labels) {
			Path xsd = dir.resolve(l[0] + ".xsd");
			Files.writeString(xsd, "<xs:schema xmlns:xs=\"http://www.w3.org/2001/XMLSchema\"><xs:element name=\"" + l[0]
					+ "\"><xs:complexType><xs:sequence><xs:element name=\"" + l[1] + "\"/>"
					+ "</xs:sequence></xs:complexType></xs:element></xs:schema>");
			new XMLParser(xsd.toString(), graph).startParsingSchema();
		}
		// Relationships are built before any test propagates or searches rules.
		new RelationshipsBuilder(graph).buildRelationships();
		return graph;
	}

	@Test
	public void propagationMatchesElementsSharingAToken(@TempDir Path dir) throws Exception {
		Graph graph = graph(dir);
		List<ElementVertex> ev = graph.getAllElementVertex();
		ElementVertex hotelCity = ev.get(1), cityName = ev.get(3);
		// Before propagation the two leaves have no match edge.
		assertNull(hotelCity.getMatchEdge(cityName));

		graph.propagate();
		MatchEdge edge = hotelCity.getMatchEdge(cityName);
		assertNotNull(edge);
		assertTrue(edge.getCurrentSim() > 0);
		// A root and its own leaf get no edge, and only the leaf pair is over 0.1.
		assertNull(ev.get(0).getMatchEdge(hotelCity));
		assertEquals(1, graph.getAllMatchings(0.1).size());
	}

	@Test
	public void aMatchEdgeMetBeforeAnotherRuleIsNotItsDynamicEdge(@TempDir Path dir) throws Exception {
		Graph graph = graph(dir);
		ElementVertex hotelCity = graph.getAllElementVertex().get(1), cityName = graph.getAllElementVertex().get(3);
		MatchEdge edge = new MatchEdge(hotelCity, cityName, new PathRule("M", "hotelCity~M~city-name", 1, 0.5), 0.5);
		// Moves the new edge to the head of hotelCity's edge list, so searchRule2 meets it before
		// the rule over the token.
		hotelCity.edgesList.remove(edge);
		hotelCity.edgesList.add(0, edge);

		hotelCity.searchRule2("", "", hotelCity, null, 1);
		// the rule over the token "city" keeps its own similarity, 0.3
		assertEquals(Math.sqrt(0.5 * 0.5 + 0.3 * 0.3), edge.getCurrentSim(), 1e-9);
	}

	@Test
	public void pictureIsDrawnFromTheMatchEdges(@TempDir Path dir) throws Exception {
		Graph graph = graph(dir);
		graph.propagate();
		String path = graph.getImagePath();
		// Deleting the image and asking again checks that the picture is written anew, not only
		// looked up.
		new File(path).delete();
		path = graph.getImagePath();
		assertTrue(new File(path).length() > 0);

		String dot = Files.readString(Path.of(Parameters.TMP_FILE));
		// The image name comes from the hash of the dot text, so the same graph gives the same
		// file.
		assertEquals(Parameters.DOT_REP + Parameters.FILE_SEPARATOR + "dt" + dot.hashCode() + ".jpg", path);
		assertTrue(dot.startsWith("digraph Viewfile {"));
		assertTrue(dot.contains("label = \"hotelCity\"]") && dot.contains("label = \"city-name\"]"));
		int hotelCity = graph.getAllElementVertex().get(1).getId(), cityName = graph.getAllElementVertex().get(3).getId();
		// The edge may be written in either direction.
		assertTrue(dot.contains(cityName + " -> " + hotelCity + " [color=black, label = 0.3")
				|| dot.contains(hotelCity + " -> " + cityName + " [color=black, label = 0.3"));
	}
}
