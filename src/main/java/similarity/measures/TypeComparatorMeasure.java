package similarity.measures;

import graphStructure.ElementVertex;
import graphStructure.Vertex;

import similarity.NumericalSimMeasure;

import utils.Parameters;

public class TypeComparatorMeasure extends NumericalSimMeasure{

	public double computeSimScore(ElementVertex ev1, ElementVertex ev2) {		
		String type1 = ev1.getType();
		String type2 = ev2.getType();
		
		if(!type1.equals("")){
			
			if(type1.equals(type2)){
				Vertex rv1 = ev1.searchRestrictionVertex();
				Vertex rv2 = ev2.searchRestrictionVertex();
				
				if( rv1 != null && rv2 != null && rv1.label.equals(rv2.label)){
					//each child doesn't have the same weight, it depends on the nb of
					//restrictions already fixed
					return Parameters.RELATION_RR/rv1.edgesList.size();
				}				
			}			
		}
		return 0;
	}


}
