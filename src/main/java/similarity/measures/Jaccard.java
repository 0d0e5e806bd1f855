/*
 * Scores two labels by their space-separated words: shared words divided by total words minus
 * shared words.
 */
package similarity.measures;

import java.util.Arrays;
import java.util.List;

import similarity.StringSimMeasure;

public class Jaccard extends StringSimMeasure {
  
  public final String TOKEN_SEPARATOR = " ";
  
  public double computeSim(String element1, String element2) {
    double res = 0;
    List<String> list1 = Arrays.asList(element1.split(TOKEN_SEPARATOR));
    List<String> list2 = Arrays.asList(element2.split(TOKEN_SEPARATOR));
    // Two single-word labels score 0 even when identical, such as "name" against "name".
    if (list1.size()>1||list2.size()>1) {
      int totalOcc = list1.size() + list2.size();
      int commonOcc = 0;
      for (int i=0; i<list1.size(); i++) {
        String s = list1.get(i);
        if (list2.contains(s)) {
          commonOcc ++;
        }
      }
      // Example: "first name" against "last name" gives total 4 and common 1, so 1/(4-1) ≈ 0.33; a
      // repeated word in the first label counts each time.
      res = commonOcc/(((double) totalOcc) - commonOcc);
      return res;
    } else {
      return res;
    }
  }
  
}
