package similarity.measures;

import similarity.StringSimMeasure;

public class LabelsSize extends StringSimMeasure{
	public double computeSim(String element1, String element2) {
		int lgh = element1.length() + element2.length();
		if (lgh>=9) return 1;
		else return lgh/9.0;
	}
}
