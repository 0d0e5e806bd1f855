/*
 * Match edge between two element vertices, keeping the path rules that support the match grouped
 * by distance and turning them into a similarity score. The constructors register the edge on both
 * vertices, as match edge and as ordinary edge, and in the shared static list, so
 * initAllMatchEdges must run before any edge is built. Each updateSim moves the current score into
 * previousSimilarity, which is what thresholds and dynamic rules read.
 */
package graphStructure;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class MatchEdge extends Edge {

	private double previousSimilarity;
	private double currentSimilarity;
	/**
	 * Shared by every match edge in the process; reset by initAllMatchEdges, which the Graph
	 * constructor calls.
	 */
	public static List<MatchEdge> allMatchEdges;
	//FIXME: HashMap could probably be another collection
	//HashMap: distance ==> list of Path Rules for this distance
	private HashMap<Integer, ArrayList> matchingRules;	

	
	public MatchEdge (ElementVertex v1, ElementVertex v2, PathRule pr){
		super (v1, v2);
		//1:many relationship between Vertex and Edge (ElementVertex)
		v1.addMatchEdge(this); 
		v2.addMatchEdge(this);
		// ability to go back: bidirectionnal
		v1.addEdge(this);
		v2.addEdge(this);

		previousSimilarity = 0;
		currentSimilarity = 0;
		matchingRules = new HashMap<Integer, ArrayList>();
		addPathRule(pr);
		allMatchEdges.add(this);
	}
	
	public MatchEdge (ElementVertex v1, ElementVertex v2, PathRule pr, double sim){
		super (v1, v2);
		//1:many relationship between Vertex and Edge (ElementVertex)
		v1.addMatchEdge(this); 
		v2.addMatchEdge(this);
		// ability to go back: bidirectionnal
		v1.addEdge(this);
		v2.addEdge(this);

		previousSimilarity = sim;
		currentSimilarity = sim;
		matchingRules = new HashMap<Integer, ArrayList>();
		addPathRule(pr);
		allMatchEdges.add(this);
	}
	


	public double getPreviousSim (){
		return previousSimilarity;
	}
	
	public double getCurrentSim (){
		return currentSimilarity;
	}
	

	/**
	 * static method initializing the collection of all matchEdges of the graph
	 */
	public static void initAllMatchEdges (){
		allMatchEdges = new ArrayList<MatchEdge>();
	}
	
	/**
	 * Add a pathRule to the list of Path Rules between 2 matching vertices
	 * @param pr
	 */
	public void addPathRule (PathRule pr){
		// Rules are bucketed by distance, the iteration at which they were found; a distance seen
		// for the first time gets an empty list before the rule is added.
		int distance = pr.getDistance();
		if (!matchingRules.containsKey(distance)){
			matchingRules.put(distance, new ArrayList<PathRule>());
		}
		matchingRules.get(distance).add(pr);
	}
	
	
	
	public boolean updateSim2 (int iteration){
		previousSimilarity = currentSimilarity;
		currentSimilarity = 0;
		System.out.println("dans update SIM.............");
		Set<Integer> keys = matchingRules.keySet();
		for (int i:keys){
			double sum=0;
			ArrayList<PathRule> tempAL = matchingRules.get(i);
			for (int j=0; j< tempAL.size(); j++){
				sum+=(tempAL.get(j).getSim()*tempAL.get(j).getSim());
			}
			currentSimilarity += Math.sqrt(sum/i);
		}
		return true;
	}
	
	/**
	 * The score is the square root of the sum, over distances, of the squared rule similarities at
	 * that distance divided by the distance: sims 0.6 and 0.8 at distance 1 give 1.0, one sim 1.0
	 * at distance 2 gives 0.5, so the score is sqrt(1.5) ≈ 1.22. It returns true in every case.
	 */
	public boolean updateSim (int iteration){
		previousSimilarity = currentSimilarity;
		boolean changed = true;
		currentSimilarity = 0;
		
		Set<Integer> keys = matchingRules.keySet();
		for (int i:keys){
			double sum=0;
			ArrayList<PathRule> tempAL = matchingRules.get(i);
			for (int j=0; j< tempAL.size(); j++){
				sum+=(tempAL.get(j).getSim()*tempAL.get(j).getSim());
			}
			currentSimilarity +=sum/i;
		}
	
		currentSimilarity = Math.sqrt(currentSimilarity);
		return changed;
	}

	/**
	 * Reverses the order of the ~-separated steps, so a~b~c becomes c~b~a.
	 */
	public String reversePath (String p){
		String rev = "";
		String [] tok = p.split("~");
		for (int i = tok.length-1; i >= 0; i--){
			rev += tok[i];
			if (i != 0){
				rev += "~";
			}
		}
		return rev;
	}

	public void normalizeSim (double max){
		System.out.print("normalizing: "+ currentSimilarity + " / "+ max + " = ");
		currentSimilarity = currentSimilarity/ max;
		System.out.println(currentSimilarity);
	}

	/**
	 * True when a rule with this full path, or with its reverse, is already stored under any
	 * distance, so the same path found from the other end is not added twice.
	 */
	public boolean checkUsedMatchingRule (String mr){
		boolean ret = false;
		String revMr = reversePath(mr);
		Set<Integer> keys = matchingRules.keySet();
		for (int i:keys){
			ArrayList<PathRule> tempAL = matchingRules.get(i);
			for (int j=0; j< tempAL.size(); j++){
				if (tempAL.get(j).fullPathRule.equals(mr) || tempAL.get(j).fullPathRule.equals(revMr)){
					ret = true;
					break;
				}
			}
			if (ret) break;
		}

		return ret;
	}

	/**
	 * Reports the previous score, not the current one, for matches at or above the threshold;
	 * otherwise it returns an empty string.
	 */
	public String getMatching (double threshold){
		if (previousSimilarity >= threshold){
			return vertex1.label + " <=> " + vertex2.label + " (" +previousSimilarity+")";
		}else{
			return "";
		}
	}
	
	public void printMatching (){
		System.out.println(vertex1.label + " <=> " + vertex2.label + " : "+ currentSimilarity);
	}




}
