package graphStructure;

/**
 * Edge that represents a structural relationship between 2 element vertices
 */
public class StructuralEdge extends Edge {

	/**
	 * Constructor: bidirectionnal edge (adds this edge to edgesList of each vertex)
	 * @param vp parent vertex
	 * @param vc child vertex
	 */
	public  StructuralEdge (ElementVertex vp, ElementVertex vc){
		super(vp, vc);
		vc.parent = vp;
		vp.addEdge(this);
		vc.addEdge(this);
	}
}
