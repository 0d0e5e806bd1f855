package graphStructure;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import learning.MatchingInstance;

import utils.DotToJpegConvertor;
import utils.GraphToDotConverter;
import utils.Parameters;
import utils.Ressources;

/**
 * 
 * This class modelize a schema graph including metadata: element vertices, data type vertices, restrictions vertices 
 * and edges (structural, data type and restriction edges)
 */
public class Graph {

	public ArrayList<Vertex> vertexList;
	public ArrayList<ElementVertex> elementVertexList;
	public ArrayList<ElementVertex> entryPointList;
	

	private Object dotString;
	private int iteration;

	/**
	 * Constructor: create the vertexList
	 */
	public Graph (){
		vertexList = new ArrayList<Vertex>();
		elementVertexList = new ArrayList<ElementVertex>();
		entryPointList = new ArrayList<ElementVertex>();
		MatchEdge.initAllMatchEdges();
	}

	/**
	 * Add a vertex to the vertexList
	 * @param v
	 */
	public void addVertex (Vertex v){
		vertexList.add(v);
	}

	/**
	 * Add an ElementVertex to the elementVertexList
	 * @param v
	 */
	public void addElementVertex (ElementVertex v){
		v.setId(elementVertexList.size());
		elementVertexList.add(v);
		vertexList.add(v);
	}


	/**
	 * Getters
	 */
	public List<Vertex> getAllVertex (){
		return vertexList;
	}

	public List<ElementVertex> getAllElementVertex (){
		return elementVertexList;
	}

	/**
	 * Getters
	 */
	public int getNbVertex (){
		return vertexList.size();
	}

	public int getNbElementVertex (){
		return elementVertexList.size();
	}

	/**
	 * Add a vertex and an entry point
	 * @param v
	 */
	public void addEntryPoint (ElementVertex v){
		addElementVertex(v);
		entryPointList.add(v);
	}


	/**
	 * Search a vertex using its root label as input
	 * @param s vertex label
	 * @param c class the vertex must be an instance of
	 * @return the vertex if already in vertexList
	 */
	public Vertex searchVertex (String s, Class c){
		Vertex ret = null;
		for (Vertex v : vertexList){
			if (v.label.equals(s) && c.isAssignableFrom(v.getClass())){
				ret = v;
				break;
			}
		}
		return ret;
	}
	//TODO transform it to generic method
	public TokenVertex searchTokenVertex (String tok){
		return (TokenVertex)searchVertex(tok, TokenVertex.class);

	}

	public RestrictionVertex searchRestrictionVertex (String type){
		return (RestrictionVertex)searchVertex(type, RestrictionVertex.class);
	}

	public ContextVertex searchContextVertex (String desc){
		return (ContextVertex)searchVertex(desc, ContextVertex.class);
	}


	/**
	 * Get all edges of the graph: parcours from the entrypoints
	 * @return list of edges
	 */
	public List<Edge> getAllEdges (){
		if (entryPointList.size()>0){
			Vertex.parcoursInit();
			for (int i = 0; i < entryPointList.size(); i++){
				entryPointList.get(i).parcoursToMarkEdges();
			}
			return Vertex.alreadyTraversedEdges;
		}
		return null;
	}


	/**
	 * Prints the graph
	 */
	public void printGraph (){
		for (ElementVertex ev : entryPointList){
			ev.printVertex(true);
		}
	}




	private void normalizeSimValues (){
		double maxSim = 0;
		Vertex.parcoursInit();
		for (int i = 0; i < entryPointList.size(); i++){
			double newSim = entryPointList.get(i).getMaxSim(); 
			if (newSim > maxSim){
				maxSim = newSim;
			}
		}
		if (maxSim >1){
			Vertex.parcoursInit();
			for (int i = 0; i < entryPointList.size(); i++){
				entryPointList.get(i).normalizeSimValue(maxSim); 
			}
		}
	}

		public void propagate_OLD (){
			iteration = 0;
			int ret;
			ElementVertex ev;
			do{
				iteration++;
				System.out.println("**** Propagating at iteration " + iteration);
				ret = 0;
				for (Iterator<ElementVertex> it = elementVertexList.iterator(); it.hasNext();){
					ev = it.next();
					ret += ev.searchRule2("", "", ev, null, iteration);
				}
			}while (ret != 0);
			normalizeSimValues();
			System.out.println("\n **** FINAL MATCHINGS (after " + iteration + " iterations)****");
			
		}
	
	public void propagate (){
		iteration = 0;
		int ret;
		ElementVertex ev;
		do{
			iteration++;
			System.out.println("**** Propagating at iteration " + iteration);
			ret = 0;
			for (Iterator<ElementVertex> it = elementVertexList.iterator(); it.hasNext();){
				ev = it.next();
				ret += ev.searchRule2("", "", ev, null, iteration);
			}
		}while (iteration<3);
		normalizeSimValues();
		System.out.println("\n **** FINAL MATCHINGS (after " + iteration + " iterations)****");
		printMatchings();
	}
	
	

	
	/**
	 * Collects the matchings whose previous similarity reaches the threshold
	 * @param threshold minimal similarity
	 * @return list of matching instances
	 * @throws IOException
	 */
	public  List<MatchingInstance> getAllMatchings (double threshold) throws IOException {
		List<MatchingInstance> validMatch = new ArrayList<MatchingInstance>();
		for (MatchEdge me: MatchEdge.allMatchEdges){
			if (me.getPreviousSim() >= threshold){
				validMatch.add(new MatchingInstance((ElementVertex)me.vertex1, (ElementVertex)me.vertex2));
			}
		}
		return validMatch;
	}


	public void printMatchings (){
		entryPointList.get(0).printMatchings(null);
	}

   /**
    * Jpeg image representing the dot 
    * @return path of the image
    */
	public String getImagePath (){
		String path = Parameters.DOT_REP + Parameters.FILE_SEPARATOR + "dt" + toDot().hashCode() + ".jpg";
		if (!Ressources.exists(path)){
			try {
				DotToJpegConvertor.createImage(this.toDot(), path);
			} catch (IOException e) {
				System.out.println("Could not generate image "+ path);
			}
		}
		return path;
	}
	
	private String toDot (){
		return new GraphToDotConverter().getDot(this);
	}
	
}
