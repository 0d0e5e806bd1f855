/*
 * Pairs one experiment's parameters with its per-classifier results, kept in a map keyed by
 * classifier class.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class ExperimentResults {
	
	
	/**
	 * Parameters of the experiment
	 */
	ExperimentParameters param;
	
	
	/**
	 * Classifiers and there results
	 */
	Map<Class,ClassifierResult> results;
	
	public ExperimentResults(ExperimentParameters param) {
		this.param = param;
		results = new HashMap<Class,ClassifierResult>();
	}
	
	/**
	 * A second result for the same classifier class replaces the first.
	 */
	public void add(ClassifierResult r) {
		this.results.put(r.classifierClass,r);
	}

	public ExperimentParameters getParam() {
		return param;
	}

	public Map<Class, ClassifierResult> getResults() {
		return results;
	}

}
