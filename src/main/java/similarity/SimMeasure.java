package similarity;

import graphStructure.ElementVertex;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import knowledgeBase.Expert;

import similarity.measures.DescriptionContext;
import similarity.measures.Equality;
import similarity.measures.Jaccard;
import similarity.measures.LabelsSize;
import similarity.measures.LeafComparatorMeasure;
import similarity.measures.Levenhstein;
import similarity.measures.NeighborhoodContext;
import similarity.measures.Prefix;
import similarity.measures.Suffix;
import similarity.measures.TokenComparator;
import similarity.measures.TriGrams;
import similarity.measures.TypeComparatorMeasure;
import similarity.measures.WordnetRelationship;
import similarity.secondstring.SecondStringWrapper;

import weka.core.Attribute;

/**
 * A similarity measure computed on a pair of elements, one attribute of the similarity vectors
 */
public abstract class SimMeasure {

	/** @return the value of the measure for the two elements, as the text of its attribute value */
	public abstract String computeSim(ElementVertex ev1, ElementVertex ev2);

	/** @return the value of the measure for the two elements as a score */
	public abstract double computeSimScore(ElementVertex ev1, ElementVertex ev2);

	/** @return the values that the measure may take */
	public abstract String getPossibleValues();

	/** @return the weka attribute of the measure */
	public abstract Attribute getAttribute();

	/**
	 * The name of the measure, the same in every run
	 */
	@Override
	public String toString() {
		return getClass().getSimpleName();
	}

	/**
	 * All the similarity measures, the expert last since it gives the class attribute
	 * @param withNetMeasures also the measures that need the network, and the secondstring ones
	 * @return list of measures
	 * @throws IOException the expert correspondences or the wordnet cache cannot be read
	 */
	public static List<SimMeasure> getAllMeasures(boolean withNetMeasures) throws IOException {
		List<SimMeasure> measures = new ArrayList<SimMeasure>(Arrays.asList(
				new DescriptionContext(), new Equality(), new Jaccard(), new LabelsSize(),
				new LeafComparatorMeasure(), new Levenhstein(), new NeighborhoodContext(), new Prefix(),
				new Suffix(), new TokenComparator(), new TriGrams(), new TypeComparatorMeasure()));
		if (withNetMeasures) {
			measures.add(new WordnetRelationship());
			measures.addAll(SecondStringWrapper.getAllMeasures());
		}
		measures.add(Expert.getSingleton());
		return measures;
	}
}
