/*
 * Returns 1 when the two strings are equal ignoring case, otherwise 0.
 */
package similarity.measures;

import similarity.StringSimMeasure;

public class Equality extends StringSimMeasure {
	public double computeSim(String element1,String element2) {
		if (element1.equalsIgnoreCase(element2)) return 1;
		else return 0;
    }
}
