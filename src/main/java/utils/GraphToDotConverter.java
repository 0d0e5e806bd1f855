package utils;

import graphStructure.Edge;
import graphStructure.Graph;
import graphStructure.MatchEdge;
import graphStructure.Vertex;

import java.io.IOException;
import java.util.ArrayList;

public class GraphToDotConverter {
	private static int edgeNumber;
	private ArrayList<Edge> allEdges;
	private ArrayList<Vertex> usedVertex;
	
	// Résultat
	private String result;

	public GraphToDotConverter() {
		
	}

	public String getDot(Graph graph) {
		
		// initialisation de variables
		result = "";
		edgeNumber = 0;
		allEdges = new ArrayList<Edge>(graph.getAllEdges());
		usedVertex = new ArrayList<Vertex>();
			
		try {
			writeString("digraph Viewfile {", true);
			writeString("node [ style = filled ];", true);
			parseEdgesArray();
			writeString("}", false);
			
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
		return result;
	}

	public void writeVertex(Vertex v) throws IOException {

		String colorVertex = "blue";
		String label = v.label;
		
		// Trim xsd: prefix
		if (label.startsWith("xsd:")) {
			label = label.substring(4);
		}
		
		// Couleur du noeud dependemment de son type
		if (v.getClass().getSimpleName().equals("ElementVertex"))
			colorVertex = "green";

		// Ecriture de la ligne de définition du noeud
		writeString(v.getId() + " [color = " + colorVertex + ", " + " label = \"" + label + "\"];", true);

		usedVertex.add(v);
	}

	public void parseEdgesArray() throws IOException {
		
		// Pour toutes les arêtes
		for (int i = 0; i < allEdges.size(); i++) {
			// On sélectionne l'edge courent e
			Edge e = allEdges.get(i);
			// on verifie que e est une MatchEdge, car nous n'avons besoin que de cela
			if (e.getClass().getSimpleName().equals("MatchEdge")) {

				if (!usedVertex.contains(e.vertex1))
					writeVertex(e.vertex1);

				if (!usedVertex.contains(e.vertex2))
					writeVertex(e.vertex2);

				String simValue = "" + ((MatchEdge) e).getCurrentSim();
				writeString(e.vertex1.getId() + " -> " + e.vertex2.getId() + " [color=black", false);
						
				if (!simValue.equals(""))
					writeString(", label = " + simValue.substring(0, Math.min(4, simValue.length())), false);
				
				writeString("];", true);
				edgeNumber++;
			}
		}

	}

	private void writeString(String string, boolean newLine) {
		result += string;

		if (newLine)
			result += "\n";
	}
}
