package similarity.measures;

import similarity.StringSimMeasure;

import utils.Parameters;

/**
 * Permet de verifier la si dans deux chemains il y a deux noeud leur le contenu du debut a une distence Levenhstein
 * >= 60% demandé par le controint
 */

public class Prefix extends StringSimMeasure {

    public double computeSim(String e1, String e2) {

        if (e1.length() >= 6 || e2.length() >= 6) {
            int taillePref1 = e1.length() / Parameters.RATIO_PREFIX;
            int taillePref2 = e2.length() / Parameters.RATIO_PREFIX;
            Levenhstein lev = new Levenhstein();
            double simPrefix = lev.computeSim(e1.substring(0, taillePref1), e2.substring(0, taillePref2));
            if (simPrefix>=Parameters.MIN_SIMILARITY_FOR_PREFIX_OR_SUFFIXE){
                return simPrefix;
            }
        }
        return 0;
    }
    }
