/*
 * Checks string measures on label pairs and graph measures on two parsed schemas sharing a
 * documented city leaf.
 */
package similarity.measures;

import static org.junit.jupiter.api.Assertions.assertEquals;

import graphStructure.ElementVertex;
import graphStructure.Graph;
import graphStructure.RelationshipsBuilder;
import graphStructure.TokenVertex;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import parser.XMLParser;

public class MeasuresTest {

	@Test
	public void stringMeasures() {
		// The values fit one minus the edit distance over the longer length: cat and bat differ by
		// one edit in three, giving 2/3.
		assertEquals(2 / 3.0, new Levenhstein().computeSim("cat", "bat"), 1e-9);
		assertEquals(1.0, new Levenhstein().computeSim("cat", "cat"), 1e-9);
		assertEquals(0.0, new Levenhstein().computeSim("ab", "xyz"), 1e-9);
		// Equality ignores case.
		assertEquals(1.0, new Equality().computeSim("City", "city"), 1e-9);
		assertEquals(1 / 3.0, new Jaccard().computeSim("first name", "last name"), 1e-9);
		assertEquals(0.0, new Jaccard().computeSim("name", "name"), 1e-9);
		assertEquals(5 / 9.0, new LabelsSize().computeSim("ab", "xyz"), 1e-9);
		// abcd and abce share one of three distinct trigrams (abc; bcd; bce), giving 1/3.
		assertEquals(1 / 3.0, new TriGrams().computeSim("abcd", "abce"), 1e-9);
		assertEquals(1.0, new TriGrams().computeSim("banana", "banana"), 1e-9);
		assertEquals(2 / 3.0, new Prefix().computeSim("checkInDate", "checkOutDate"), 1e-9);
		assertEquals(0.0, new Prefix().computeSim("city", "town"), 1e-9);
		assertEquals(1.0, new Suffix().computeSim("arrivalDate", "leavingDate"), 1e-9);
		assertEquals(2 / 3.0, new Suffix().computeSim("arrivalDate", "leavingDates"), 1e-9);
	}

	@Test
	public void graphMeasures(@TempDir Path dir) throws Exception {
		Graph graph = new Graph();
		String[] names = { "a", "b" };
		ElementVertex[][] ev = new ElementVertex[2][];
		// Each schema holds a root hotel and one leaf aCity or bCity with the same type and
		// documentation, so ev[i][1] is the leaf.
		for (int i = 0; i < 2; i++) {
			Path xsd = dir.resolve(names[i] + ".xsd");
			Files.writeString(xsd, "<xs:schema xmlns:xs=\"http://www.w3.org/2001/XMLSchema\"><xs:element name=\"hotel\">"
					+ "<xs:complexType><xs:sequence><xs:element name=\"" + names[i] + "City\" type=\"xs:string\">"
					+ "<xs:annotation><xs:documentation>city of stay</xs:documentation></xs:annotation></xs:element>"
					+ "</xs:sequence></xs:complexType></xs:element></xs:schema>");
			XMLParser parser = new XMLParser(xsd.toString(), graph);
			parser.startParsingSchema();
			List<ElementVertex> list = parser.getAllElements();
			ev[i] = list.toArray(new ElementVertex[0]);
		}
		// Relationships must be built before graph measures, which read the structure and the
		// token edges.
		new RelationshipsBuilder(graph).buildRelationships();
		ElementVertex a = ev[0][1], b = ev[1][1];

		assertEquals(0.75, new DescriptionContext().computeSimScore(a, b), 1e-9);
		assertEquals(1.0, new LeafComparatorMeasure().computeSimScore(a, b), 1e-9);
		// A leaf against a root scores 0.
		assertEquals(0.0, new LeafComparatorMeasure().computeSimScore(a, ev[1][0]), 1e-9);
		assertEquals(0.64, new NeighborhoodContext().computeSimScore(ev[0][0], ev[1][0]), 1e-9);
		// The expected token score is divided by the count of token vertices at that point.
		assertEquals(0.3 / TokenVertex.getNbVertices(), new TokenComparator().computeSimScore(a, b), 1e-9);
		assertEquals(0.2, new TypeComparatorMeasure().computeSimScore(a, b), 1e-9);
	}
}
