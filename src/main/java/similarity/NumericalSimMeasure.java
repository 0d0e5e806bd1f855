/*
 * Adapts a numeric score to the measure API, with the score as its text value.
 */
package similarity;

import graphStructure.ElementVertex;

import weka.core.Attribute;

/**
 * Similarity measure whose value is a numeric score
 */
public abstract class NumericalSimMeasure extends SimMeasure {

	@Override
	public String computeSim(ElementVertex ev1, ElementVertex ev2) {
		return String.valueOf(computeSimScore(ev1, ev2));
	}

	@Override
	public String getPossibleValues() {
		return "numeric";
	}

	@Override
	public Attribute getAttribute() {
		// A weka Attribute built from a name alone is numeric.
		return new Attribute(toString());
	}
}
