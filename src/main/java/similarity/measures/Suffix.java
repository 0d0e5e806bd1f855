package similarity.measures;

import similarity.StringSimMeasure;

import utils.Parameters;

/**
 * Permet de verifier la si dans deux chemains il y a deux noeud leur le contenu du la fin a une distence Levenhstein
 * >= 60% demandé par le controint
 */
public class Suffix extends StringSimMeasure {

    public double computeSim(String e1, String e2) {

        if (e1.length() >= 6 && e2.length() >= 6) {
            int tailleSuff1 = e1.length() / Parameters.RATIO_SUFFIX;
            int tailleSuff2 = e2.length() / Parameters.RATIO_SUFFIX;
            Levenhstein lev = new Levenhstein();
            double simSuffix = lev.computeSim(e1.substring(e1.length()- tailleSuff1), e2.substring(e2.length()- tailleSuff2));
            if (simSuffix>=Parameters.MIN_SIMILARITY_FOR_PREFIX_OR_SUFFIXE){
                return simSuffix;
            }
        }
        return 0;
    }
    }
