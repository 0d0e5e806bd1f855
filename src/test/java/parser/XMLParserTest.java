/*
 * Parses one nested XSD and checks paths, entry points, leaf flags, types, parent links and
 * documentation words.
 */
package parser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import graphStructure.ElementVertex;
import graphStructure.Graph;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class XMLParserTest {

	@Test
	public void readsPathsTypesLeavesAndContext(@TempDir Path dir) throws Exception {
		Path xsd = dir.resolve("s.xsd");
		// hotel holds city and a dates group with checkIn, and other is a second top-level
		// element, so the schema has two roots and three levels.
		Files.writeString(xsd, "<xs:schema xmlns:xs=\"http://www.w3.org/2001/XMLSchema\">\n"
				+ "<xs:element name=\"hotel\"><xs:complexType><xs:sequence>\n"
				+ "<xs:element name=\"city\" type=\"xs:string\"><xs:annotation>"
				+ "<xs:documentation>City of the hotel</xs:documentation></xs:annotation></xs:element>\n"
				+ "<xs:element name=\"dates\"><xs:complexType><xs:all>\n"
				+ "<xs:element name=\"checkIn\" type=\"xs:date\"/>\n"
				+ "</xs:all></xs:complexType></xs:element>\n"
				+ "</xs:sequence></xs:complexType></xs:element>\n"
				+ "<xs:element name=\"other\"/>\n</xs:schema>\n");
		Graph graph = new Graph();
		XMLParser parser = new XMLParser(xsd.toString(), graph);
		parser.startParsingSchema();

		List<ElementVertex> elements = parser.getAllElements();
		// Elements come in document order: a parent before its children, then its next sibling.
		assertEquals(Arrays.asList("s.xsd/hotel", "s.xsd/hotel/city", "s.xsd/hotel/dates",
				"s.xsd/hotel/dates/checkIn", "s.xsd/other"), elements.stream().map(e -> e.path).toList());
		assertEquals(Arrays.asList("hotel", "other"), graph.entryPointList.stream().map(e -> e.label).toList());
		// The count includes the two entry points.
		assertEquals(5, graph.getNbElementVertex());

		ElementVertex hotel = elements.get(0), city = elements.get(1), dates = elements.get(2), checkIn = elements.get(3);
		// hotel and dates have children, so they are not leaves; checkIn is.
		assertFalse(hotel.getLeafNode());
		assertFalse(dates.getLeafNode());
		assertTrue(checkIn.getLeafNode());
		assertEquals("xs:date", checkIn.getType());
		assertEquals(dates, checkIn.parent);
		// City's documentation is split and lower-cased into its words; hotel gets none, since the
		// documentation sits inside city.
		assertEquals(Arrays.asList("city", "of", "the", "hotel"), city.getContextDescriptors());
		assertTrue(hotel.getContextDescriptors().isEmpty());
		// schema keeps the full path given to the parser, unlike the file-name path.
		assertEquals(xsd.toString(), city.schema);
	}
}
