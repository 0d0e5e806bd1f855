/*
 * Evidence for one match: a rule path with its full path, the distance at which it was found, and
 * a similarity that is either fixed or read from another match edge.
 */
package graphStructure;

import utils.Parameters;

public class PathRule {
	public String fullPathRule;
	public String pathRule;
	private MatchEdge dynamicMatchEdge;
	private double sim;
	private int distance;
	
	public PathRule (String pathR, String fullPathR, int d){
		fullPathRule = fullPathR;
		pathRule = pathR;
		dynamicMatchEdge = null;
		distance = d;
	}
	
	public PathRule (String pathR, String fullPathR,  int d, double s){
		fullPathRule = fullPathR;
		pathRule = pathR;
		dynamicMatchEdge = null;
		distance = d;
		sim = s;
	}
	
	public void setSim (double s){
		sim = s;
	}
	
	public void setDynamicEdge (MatchEdge me){
		dynamicMatchEdge = me;
	}
	
	/**
	 * With a dynamic edge set, the stored sim is ignored and the value follows that edge's
	 * previous score, scaled by the coefficient.
	 */
	public double getSim (){
		if (dynamicMatchEdge == null){
			return sim;
		}else{
			return dynamicMatchEdge.getPreviousSim()*Parameters.COEFFICIENT_MATCH_EDGE_SIM;
		}
	}

	public int getDistance (){
		return distance;
	}
	
}
