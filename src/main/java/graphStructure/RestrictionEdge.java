package graphStructure;

/**
 * Edge connecting an element vertex and a restriction vertex
 */
public class RestrictionEdge extends Edge {
	public RestrictionEdge (Vertex v1, Vertex v2){
		super (v1, v2);
		v1.addEdge(this);
		v2.addEdge(this);
	}
}
