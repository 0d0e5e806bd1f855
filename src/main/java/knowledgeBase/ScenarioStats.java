package knowledgeBase;

import learning.MatchingInstance;

import org.apache.commons.math3.stat.StatUtils;

import weka.core.Instance;

public class ScenarioStats {
	
	protected Scenario scenario;
	double[] average;
	double[] variance;
	int nbInstances;
	
	public ScenarioStats(Scenario scenario) {
		this.scenario = scenario;
		nbInstances = scenario.getInstances().size();
		int nbMeasures = scenario.getMeasures().size();
		average = new double[nbMeasures];
		variance = new double[nbMeasures];

		for (int measureIndex=0; measureIndex<nbMeasures; measureIndex++) {
			double[] values = new double[nbInstances];
			int trueMatchingIndex = 0;
			int trueNonMatchingIndex = nbInstances-1;
			for (MatchingInstance instance: scenario.getInstances()) {
				Instance wekaInstance = instance.getInstance();
				// the class attribute is the last measure
				if (wekaInstance.stringValue(nbMeasures-1).equals("True"))
					// the true matching values are stored from the start
					values[trueMatchingIndex++] = wekaInstance.value(measureIndex);
				else
					// the true non-matching values are stored from the end
					values[trueNonMatchingIndex--] = wekaInstance.value(measureIndex);
			}
			
			average[measureIndex] = StatUtils.mean(values);
			variance[measureIndex] = StatUtils.variance(values);
		}
	}
}
