/*
 * Holds one experiment's inputs: the training scenario names, the matching scenario names, a
 * propagation flag and a false-negative penalty. The two shorter constructors chain to the full
 * one, defaulting propagation to false and, when omitted, the penalty to 1. subParam derives
 * parameters for a single scenario, and hashString turns the whole set into a text key.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

import knowledgeBase.Scenario;

public class ExperimentParameters {
	
	/**
	 * List of scenario names which represent the training data
	 */
	Collection<String> trainingData;
	
	/**
	 * List of scenario names which represent the matching data
	 */
	Collection<String> data;
	
	/**
	 * Is propagation active ?
	 */
	boolean propag;
	
	/**
	 * Penality on false negatives
	 */
	int falseNegativePenality;
	
	
	

	public ExperimentParameters(Collection<String> trainingData,
			Collection<String>  datas, boolean propag, int falseNegativePenality) {
		
		this.trainingData = trainingData;
		this.data = datas;
		this.propag = propag;
		this.falseNegativePenality = falseNegativePenality;
	}
	
	public ExperimentParameters(Collection<String> trainingData,
			Collection<String>  datas, int falseNegativePenality) {
		
		this(trainingData, datas,false,falseNegativePenality);
		
	}
	
	
	public ExperimentParameters(Collection<String> trainingData,
			Collection<String>  datas) {
		
		this(trainingData, datas,false,1);
		
	}

	public Collection<String> getTrainingData() {
		return trainingData;
	}

	public Collection<String> getData() {
		return data;
	}

	public boolean isPropag() {
		return propag;
	}

	public int getFalseNegativePenality() {
		return falseNegativePenality;
	}
	
	/**
	 * Keeps this object's propagation flag and penalty and shares the same training collection
	 * reference rather than copying it, so later changes to that collection show through both
	 * objects.
	 */
	public ExperimentParameters subParam(Scenario data2){
		ArrayList<String> datName= new ArrayList<String>();
		datName.add(data2.getName());
		return new ExperimentParameters(this.trainingData, datName, this.propag, this.falseNegativePenality);
	}
	
	/**
	 * Builds "<training count>scenarios_<hash of concatenated training names>->", then the
	 * matching part. One matching scenario appears as the collection's own text (e.g.
	 * "[webForm85]"); several appear as a hash. A penalty of 1 adds nothing, so it gives the same
	 * key as the default.
	 */
	public String hashString(){
		StringBuffer result= new StringBuffer();
		
		StringBuffer bf= new StringBuffer();
		for(String s : trainingData){
			bf.append(s);
		}
		result.append(trainingData.size()+"scenarios_"+bf.toString().hashCode()+"->");
		
		if(data.size()!=1){
			bf= new StringBuffer();
			for(String s : data){
				bf.append(s);
			}
			result.append(bf.toString().hashCode());
		}
		else{
			result.append(data);
		}
		
		if(propag){
			result.append("_propag"); 
		}
		
		if(falseNegativePenality>1){
			result.append("_penality="+falseNegativePenality); 
		}
		
		return result.toString();
		
	}
}
