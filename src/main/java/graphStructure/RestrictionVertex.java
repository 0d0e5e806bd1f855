/*
 * Vertex standing for a type restriction, labelled by the type string.
 */
package graphStructure;

public class RestrictionVertex extends Vertex {
	public RestrictionVertex (String s){
		super(s);
	}
}
