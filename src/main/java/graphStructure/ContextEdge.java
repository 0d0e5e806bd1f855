package graphStructure;

/**
 * Edge connecting an element vertex and a context vertex
 */
public class ContextEdge extends Edge {
	public ContextEdge (Vertex v1, Vertex v2){
		super (v1, v2);
		v1.addEdge(this);
		v2.addEdge(this);
	}
}
