/*
 * Scores one classifier's found correspondences against the expert's valid ones, all within the
 * constructor. It counts both lists, removes the expert entries from the found list to get the
 * false positives, and then derives precision, recall and F-measures with beta 1 and 2. The result
 * is kept as a tab-separated line of classifier name, precision, recall, F1 and F2, which toString
 * returns followed by a newline.
 */
package unnamed;

import java.util.List;

import learning.MatchingInstance;

import weka.classifiers.Classifier;

public class ClassifierResult {


	/**
	 * When set, the constructor prints both lists and the counts to standard output; shared by
	 * every instance.
	 */
	public static boolean debug=false;

	protected double precision;
	protected double recall;
	protected double fmeas1;
	protected double fmeas2;
	
	protected Class classifierClass;
	
	protected String msg;
	
	protected String corr = "";
	
	public ClassifierResult(Classifier classifier, List<MatchingInstance> trueCorrespondenceSet,
			List<MatchingInstance> foundCorrespondenceSet) {
		classifierClass = classifier.getClass();
		
		if(debug)
		{
		System.out.println("pos found by " + classifier.getClass().getSimpleName());
		for(MatchingInstance m:foundCorrespondenceSet)
		{
			System.out.println(m.getE1()+"\t"+m.getE2());
		}
		System.out.println("true pos (expert)");
		for(MatchingInstance m:trueCorrespondenceSet)
			System.out.println(m);
		}
		double truePositive = trueCorrespondenceSet.size();
		double positive = foundCorrespondenceSet.size();
		
		// removeAll mutates the caller's found list, dropping every entry equal to any expert
		// entry, so afterwards it holds only false positives. Example: 4 found with 3 of them
		// expert ones, and 6 expert entries, gives falsePositive 1, precision 0.75 and recall 0.5.
		foundCorrespondenceSet.removeAll(trueCorrespondenceSet);
		
		double falsePositive = foundCorrespondenceSet.size();
	
		if(debug)
		{
			System.out.println("Positive (discovered)= " + positive);
			System.out.println("falsePositive = " + falsePositive);
			System.out.println("truePositive (expert)= " + truePositive);
		}
		// nothing found, or nothing to find, counts as 0
		precision = positive == 0 ? 0 : (positive - falsePositive) / positive;
		recall = truePositive == 0 ? 0 : (positive - falsePositive) / truePositive;
		
	
		// With precision 0.75 and recall 0.5 this gives F1 0.6 and F2 about 0.536.
		fmeas1 = getFMeasurePropag(precision, recall, 1);
		fmeas2 = getFMeasurePropag(precision, recall, 2);
		
		msg = classifier.getClass().getSimpleName() + "\t" + precision + "\t"
		+ recall + "\t" + fmeas1 + "\t" + fmeas2;
	}


	@Override
	public String toString() {
		return msg+"\n";
	}
	
	/**
	 * Enleve les correspondances (X,Y) pour lesquelles il existe plus tot dans la liste
	 * une correspondance (X,Y) ou (Y,X)
	 * 
	 * @param foundCorrespondenceSet
	 */
	private List<MatchingInstance> removeSimilarCorrespondences(List<MatchingInstance> foundCorrespondenceSet) 
	{
		//TODO ajouter un comparator de MatchingInstance?
		List<MatchingInstance> ret=foundCorrespondenceSet;
		
		// Walks backward so removing index i leaves the still-unvisited lower indices unchanged;
		// ret is the same list object, so the input list is edited in place.
		for(int i=foundCorrespondenceSet.size()-1;i>=0;i--)
		{
			MatchingInstance mi1=foundCorrespondenceSet.get(i);
			boolean deleteMi1=false;
			
			for(int j=i-1;j>=0;j--)
			{
				MatchingInstance mi2=foundCorrespondenceSet.get(j);
				
				if((mi1.getE1().equals(mi2.getE1()) && mi1.getE2().equals(mi2.getE2()))
						|| (mi1.getE1().equals(mi2.getE2()) && mi1.getE2().equals(mi2.getE1())))
				{
					
					deleteMi1=true;
				}
			}
			if(deleteMi1)
			{
				ret.remove(i);
			}
		}//fin premier for
		return ret;
	}
	
	public double getFMeasurePropag(double precision, double recall,
			double beta) {
		double res = (beta * beta + 1) * precision * recall;
		// A zero numerator, from zero precision or zero recall, returns 0 directly, which also
		// avoids dividing 0 by 0 when both are zero.
		if (res == 0) return 0;
		return res / ((beta * beta) * precision + recall);
	}
	
}
