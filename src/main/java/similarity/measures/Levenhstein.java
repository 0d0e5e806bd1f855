/*
 * Turns edit distance into a score: a table holds the distance between every pair of prefixes, and
 * the final distance is taken from the shorter length and divided by it.
 */
package similarity.measures;

import similarity.StringSimMeasure;

public class Levenhstein extends StringSimMeasure {
	public double computeSim(String element1,String element2) {
    	// An empty string scores 0, which also keeps the later division away from zero.
    	if(element1.length()==0 || element2.length()==0)
    	    return 0;
    	
    	int[][] matrix = new int[element1.length()+1][element2.length()+1];
    	
    	for(int i=0;i<=element1.length();i++) matrix[i][0]=i;
    	
    	for(int j=0;j<=element2.length();j++) matrix[0][j]=j;

      for(int i=1;i<=element1.length();i++){
        for(int j=1; j<=element2.length();j++){
          int cost; int temp;
          
          if(element1.charAt(i-1)==element2.charAt(j-1)) cost=0;
          else cost=1;
          
          if(matrix[i-1][j]<matrix[i][j-1]) temp=matrix[i-1][j]+1;
          else temp = matrix[i][j-1]+1;
        
            
           if((matrix[i-1][j-1]+cost)<temp) temp = matrix[i-1][j-1] + cost;
           
           matrix[i][j]=temp;
        }
    	}

    	double minString;
    	if(element1.length()>=element2.length()) minString=element2.length();
    	else minString = element1.length();
    
      //The result is the length of the shortest string diminished by the number of modifications
      //between the strings, divided by that length (between 0 and 1)
      double res = (minString - matrix[element1.length()][element2.length()])/minString;
      // Example: "cat" against "cart" has distance 1 and shorter length 3, so (3-1)/3 ≈ 0.67; a
      // distance above the shorter length would be negative and is clamped to 0.
      if (res<0.) res=0.;
      return res;
    }
}
