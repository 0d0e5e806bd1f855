/*
 * Walks the DOM of one XSD file depth first and adds a vertex to the shared graph for each named
 * xs:element. Top-level ones become entry points, and nested ones get a structural edge from their
 * nearest named ancestor. Documentation text becomes context words of the enclosing element, and
 * getAllElements lists the vertices in document order.
 */
package parser;

import graphStructure.ElementVertex;
import graphStructure.Graph;
import graphStructure.StructuralEdge;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import similarity.Tokenizer;

/**
 * Reads the elements of an XSD schema into the graph
 */
public class XMLParser {
	private String schemaPath;
	private Graph graph;
	private List<ElementVertex> elements;

	public XMLParser(String schemaPath, Graph graph) {
		this.schemaPath = schemaPath;
		this.graph = graph;
		elements = new ArrayList<ElementVertex>();
	}

	public void startParsingSchema() throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Without namespace awareness, getLocalName returns null and the XSD-namespace test below
		// would skip every node.
		factory.setNamespaceAware(true);
		Element root = factory.newDocumentBuilder().parse(new File(schemaPath)).getDocumentElement();
		// Paths start at the bare file name, as in s.xsd/hotel, while each vertex keeps the full
		// schemaPath.
		parseChildren(root, null, new File(schemaPath).getName());
	}

	/**
	 * Every named xs:element below node, down to the next named one, is a child of parent
	 */
	private void parseChildren(Node node, ElementVertex parent, String parentPath) {
		for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
			// Text, comments and elements of other namespaces are passed over.
			if (!(child instanceof Element) || !XMLConstants.W3C_XML_SCHEMA_NS_URI.equals(child.getNamespaceURI()))
				continue;
			Element e = (Element) child;
			if (e.getLocalName().equals("element") && e.hasAttribute("name")) {
				String path = parentPath + "/" + e.getAttribute("name");
				ElementVertex ev = new ElementVertex(e.getAttribute("name"), schemaPath, path);
				if (parent == null) {
					graph.addEntryPoint(ev);
				} else {
					graph.addElementVertex(ev);
					new StructuralEdge(parent, ev);
					parent.setLeafNode(false);
				}
				if (e.hasAttribute("type"))
					ev.setType(e.getAttribute("type"));
				elements.add(ev);
				parseChildren(e, ev, path);
			} else if (e.getLocalName().equals("documentation")) {
				// Inside city's annotation this runs with city as parent, so its words go to city;
				// at schema level they are dropped.
				if (parent != null)
					for (String word : new Tokenizer(e.getTextContent()).tokenize())
						parent.addContextDescriptor(word);
			} else {
				// complexType, sequence, annotation and unnamed elements add no level:
				// hotel/complexType/sequence/city gives s.xsd/hotel/city.
				parseChildren(e, parent, parentPath);
			}
		}
	}

	/** @return the elements of this schema */
	public List<ElementVertex> getAllElements() {
		return elements;
	}
}
