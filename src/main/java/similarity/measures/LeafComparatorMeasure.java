/*
 * Returns 1 when both vertices' getLeafNode results compare equal with ==, otherwise 0.
 */
package similarity.measures;

import graphStructure.ElementVertex;

import similarity.NumericalSimMeasure;

public class LeafComparatorMeasure extends NumericalSimMeasure{

	@Override
	public double computeSimScore(ElementVertex ev1, ElementVertex ev2) {		
		if (ev1.getLeafNode()==ev2.getLeafNode()) return 1;
		return 0;
	}

}
