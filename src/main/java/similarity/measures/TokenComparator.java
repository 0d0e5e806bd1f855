/*
 * Scores two element vertices by their shared token vertices: each token of the first also found
 * in the second adds RELATION_TT divided by TokenVertex.getNbVertices().
 */
package similarity.measures;

import graphStructure.ElementVertex;
import graphStructure.TokenVertex;

import java.util.ArrayList;
import java.util.List;

import similarity.NumericalSimMeasure;

import utils.Parameters;

public class TokenComparator extends NumericalSimMeasure {

  @Override
  public double computeSimScore(ElementVertex ev1, ElementVertex ev2) {

    List<TokenVertex> tokV1 = ev1.getTokenVertices();
    List<TokenVertex> tokV2 = ev2.getTokenVertices();

    List<TokenVertex> commonTokens = new ArrayList<TokenVertex>();
    
    for(TokenVertex tv : tokV1) {
      // contains relies on TokenVertex equality, and a token repeated in the first list is counted
      // each time.
      if(tokV2.contains(tv))
        commonTokens.add(tv); 
    }
    double sim  = 0;
    for(TokenVertex comtv : commonTokens) {
      sim += Parameters.RELATION_TT/(TokenVertex.getNbVertices());
    }
    return sim;
  }

}
