package graphStructure;

/**
 * TokenVertex
 */
public class TokenVertex extends Vertex {

	/**
	 * Constructor
	 * @param s token (label = name)
	 */
	public TokenVertex (String s) {
		super(s);
	}
}
