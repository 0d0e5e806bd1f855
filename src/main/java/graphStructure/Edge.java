package graphStructure;

/**
 * Abstract class representing any type of edge (m)
 */
public abstract class Edge {

	//For recursive parcours displaying only once each edge (not each time the traversed in the other direction)
	boolean alreadyPrinted; 
	
	public int id;   // numeric Id
	
	public int nbPropagated; //  number of times this edge has been used during the propagation (BFS)
	
	
	
	public Vertex vertex1;
	public Vertex vertex2;
	
	/**
	 * Constructor: binds 2 vertices together
	 * @param v1
	 * @param v2
	 */
	public Edge (Vertex v1, Vertex v2){
		vertex1 = v1;
		vertex2 = v2;
		alreadyPrinted = false;
		nbPropagated = 0;
	}
	
	/**
	 * Return the path corresponding to this edge
	 * @return the String of this path
	 */
	public String convertEdgeToPath (){
		if (this instanceof ContextEdge) return "C";
		if (this instanceof StructuralEdge) return "S";
		if (this instanceof TokenEdge) return "T";
		if (this instanceof RestrictionEdge) return "R";
		if (this instanceof MatchEdge) return "M";
		return "";
	}
	
	/**
	 * For debug
	 */
	@Override
	public String toString (){
		return getClass().getName() + " ::: "+ vertex1.label + " <=> " + vertex2.label;
	}
	
	/**
	 * Prints the edge information to show (for debug)
	 * 
	 */
	public void printEdge (){
		if (!alreadyPrinted){
			System.out.println(getClass().getName() + " ::: "+ vertex1.label + " <=> " + vertex2.label);
			alreadyPrinted = true;
			vertex2.printVertex(true);
		}		
	}

	
}
