/*
 * Scores two element vertices by the context keywords they share: the number of matching keyword
 * pairs times the fixed weight RELATION_CC, so the score has no upper bound.
 */
package similarity.measures;

import graphStructure.ElementVertex;

import java.util.ArrayList;

import similarity.NumericalSimMeasure;

import utils.Parameters;

public class DescriptionContext extends NumericalSimMeasure{

	@Override
	public double computeSimScore(ElementVertex ev1, ElementVertex ev2) {
		int nbCommonKeywords = numberOfCommonKeywords(ev1.getContextDescriptors(),ev2.getContextDescriptors());
		
		return nbCommonKeywords*Parameters.RELATION_CC;
	}

	//nombre de mots-cles commums 
	private int numberOfCommonKeywords(ArrayList<String> desc1,ArrayList<String> desc2) {
	    int commonKeywords=0;
	    // Every equal pair across the two lists counts, so duplicates multiply: ["a","a"] against
	    // ["a","a"] gives 4; an empty list gives 0.
	    for(int i=0;i<desc1.size();i++){
	      for(int j=0; j<desc2.size();j++){
	        if(desc1.get(i).equals(desc2.get(j))) commonKeywords++;
	      }
	    }
	    return commonKeywords;
	  }

}
