package similarity;

import graphStructure.ElementVertex;

/**
 * Numeric similarity measure computed on the labels of the elements
 */
public abstract class StringSimMeasure extends NumericalSimMeasure {

	public abstract double computeSim(String element1, String element2);

	@Override
	public double computeSimScore(ElementVertex ev1, ElementVertex ev2) {
		return computeSim(ev1.label, ev2.label);
	}
}
