package graphStructure;

/**
 * Edge representing a containment relationship between an element vertex and a token vertex
 */
public class TokenEdge extends Edge {
	public TokenEdge (ElementVertex v1, TokenVertex v2){
		super (v1, v2);
		v1.addEdge(this);
		v2.addEdge(this);
	}
}
