package learning;

import graphStructure.ElementVertex;

import java.util.List;

import similarity.SimMeasure;

import weka.core.DenseInstance;
import weka.core.Instance;
import weka.core.Instances;

/**
 * A pair of elements from different schemas and its similarity vector
 */
public class MatchingInstance {
	private ElementVertex ev1;
	private ElementVertex ev2;
	private Instance instance;

	public MatchingInstance(ElementVertex ev1, ElementVertex ev2) {
		this.ev1 = ev1;
		this.ev2 = ev2;
	}

	/**
	 * Computes each measure on the pair into an instance of the dataset
	 */
	public MatchingInstance(ElementVertex ev1, ElementVertex ev2, List<SimMeasure> measures, Instances dataset) {
		this(ev1, ev2);
		instance = new DenseInstance(measures.size());
		instance.setDataset(dataset);
		for (int i = 0; i < measures.size(); i++) {
			SimMeasure measure = measures.get(i);
			if (dataset.attribute(i).isNominal())
				instance.setValue(i, measure.computeSim(ev1, ev2));
			else
				instance.setValue(i, measure.computeSimScore(ev1, ev2));
		}
	}

	/**
	 * @return the same pair with a copy of its instance in the given dataset
	 */
	public MatchingInstance clone(Instances dataset) {
		MatchingInstance m = new MatchingInstance(ev1, ev2);
		m.instance = (Instance) instance.copy();
		m.instance.setDataset(dataset);
		return m;
	}

	public Instance getInstance() {
		return instance;
	}

	public ElementVertex getEv1() {
		return ev1;
	}

	public ElementVertex getEv2() {
		return ev2;
	}

	public String getE1() {
		return ev1.label;
	}

	public String getE2() {
		return ev2.label;
	}

	@Override
	public String toString() {
		return ev1.path + "\t" + ev2.path;
	}

	@Override
	public int hashCode() {
		return ev1.path.hashCode() + ev2.path.hashCode();
	}

	/**
	 * The same pair of paths, in either order
	 */
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof MatchingInstance))
			return false;
		MatchingInstance other = (MatchingInstance) obj;
		return (ev1.path.equals(other.ev1.path) && ev2.path.equals(other.ev2.path))
				|| (ev1.path.equals(other.ev2.path) && ev2.path.equals(other.ev1.path));
	}
}
