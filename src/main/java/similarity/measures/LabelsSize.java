/*
 * Penalises short label pairs: the combined length divided by LIMIT_FOR_TOO_SMALL_LABELS, capped
 * at 1 once the sum reaches that limit.
 */
package similarity.measures;

import similarity.StringSimMeasure;

import utils.Parameters;

public class LabelsSize extends StringSimMeasure{
	public double computeSim(String element1, String element2) {
		int lgh = element1.length() + element2.length();
		if (lgh>=Parameters.LIMIT_FOR_TOO_SMALL_LABELS) return 1;
		else return lgh/(double) Parameters.LIMIT_FOR_TOO_SMALL_LABELS;
	}
}
