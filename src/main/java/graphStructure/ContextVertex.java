package graphStructure;

/**
 * Vertex corresponding to context descriptor
 */
public class ContextVertex extends Vertex {
	public ContextVertex(String s){
		super (s);
	}
}
