package graphStructure;

import java.util.ArrayList;

public class ElementVertex extends Vertex {

	public String schema;
	public String path;
	public ElementVertex parent = null;

	private boolean leafNode;
	private String type;

	private ArrayList<String> contextDescriptors;
	private ArrayList<String> tokens;

	private int id; // numeric id

	/**
	 * Constructor
	 * @param l label
	 * @param doc schema
	 * @param p path 
	 */
	public ElementVertex (String l, String doc, String p){
		super (l);
		schema = doc;
		path = p;

		type = "";
		leafNode = true; //At the beginning, it might be a leaf node. If we find a child, the value will be changed to false

		contextDescriptors = new ArrayList<String>();
		tokens = new ArrayList<String>();
	}




	public void setLeafNode (boolean ln){
		leafNode = ln;
	}

	public boolean getLeafNode (){
		return leafNode;
	}

	public void setType (String t){
		type = t;
	}

	public String getType (){
		return type;
	}


	/**
	 * Getters and setters for contextDescriptors
	 */
	public ArrayList<String> getContextDescriptors (){
		return contextDescriptors;
	}

	public boolean isEmptyContextDescriptors(){
		return contextDescriptors.isEmpty();
	}

	public void addContextDescriptor (String desc){
		contextDescriptors.add(desc);
	}

	/**
	 * Getters and setters for tokens
	 * @return list of tokens
	 */
	public ArrayList<String> getTokens (){
		return tokens;
	}

	public void addToken (String tok){
		tokens.add(tok);
	}





	/**
	 * Create Match edge if it does not already exist. Otherwise, the pathRule is added at the end for the right distance
	 * @param source target vertex
	 * @param sim first similarity value to be used
	 * @param path string of the rule path
	 * @param fullPath string of the full rule path
	 * @param dynME MatchEdge to be used in case of refresh
	 * @param iteration current iteration, used as the distance of the rule
	 * @return 1 if the similarity of the match edge was updated or 0 if nothing was done
	 */
	public int createOrUpdateMatchEdge (ElementVertex source, double sim, String path, String fullPath, MatchEdge dynME, int iteration){
		int ret = 0;
		if (!this.schema.equals(source.schema)){ //No matching between 2 vertices from same schema allowed
			PathRule pr = new PathRule (path, fullPath, iteration);
			pr.setSim(sim);
			pr.setDynamicEdge(dynME);
			MatchEdge me = getMatchEdge(source);
			System.out.println(this.label + "  " + path + "  " + source.label + " (" + fullPath + ")");
			if (me == null){ //Creates the match edge and the rule
				me = new MatchEdge(this, source, pr);
			}else{//add a rule to the match edge
				if (!me.checkUsedMatchingRule(pr.fullPathRule)){
					me.addPathRule(pr);
				}
			}
			boolean res = me.updateSim(iteration);
			if (res){
				ret = 1;
			}

		}

		return ret;
	}


	/**
	 * Displays the matchings of the element vertex
	 */
	public void printMatchings (Vertex source){
		for (int i = 0; i < matchEdges.size(); i++){
			matchEdges.get(i).printMatching();
		}
		for (int i = 0; i< edgesList.size(); i++){
			Edge e = edgesList.get(i);
			if (e.getClass().getSimpleName().equals("StructuralEdge")){
				ElementVertex vprog = (ElementVertex) getNextVertexFromEdge (e);
				if (vprog != source){//Prevent looping
					vprog.printMatchings(this);
				}
			}
		}		
	}

	/**
	 * Returns the matchings of the element vertex
	 */
	public String getAllMatchings (Vertex source, double threshold){
		String s  = "";
		for (int i = 0; i < matchEdges.size(); i++){
			String match = matchEdges.get(i).getMatching(threshold);
			if (!match.equals("")){
				s += match +"\n";
			}
		}
		for (int i = 0; i< edgesList.size(); i++){
			Edge e = edgesList.get(i);
			if (e.getClass().getSimpleName().equals("StructuralEdge")){
				ElementVertex vprog = (ElementVertex) getNextVertexFromEdge (e);
				if (vprog != source){//Prevent looping
					s += vprog.getAllMatchings(this, threshold);
				}
			}
		}	
		return s;
	}


	public void setId (int i){
		id = i;
	}

	@Override
	public int getId (){
		return id;
	}



	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((path == null) ? 0 : path.hashCode());
		result = prime * result + ((schema == null) ? 0 : schema.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ElementVertex other = (ElementVertex) obj;
		if (path == null) {
			if (other.path != null)
				return false;
		} else if (!path.equals(other.path))
			return false;
		if (schema == null) {
			if (other.schema != null)
				return false;
		} else if (!schema.equals(other.schema))
			return false;
		return true;
	}

	
	

}
