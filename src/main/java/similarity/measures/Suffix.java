package similarity.measures;

import similarity.StringSimMeasure;

/**
 * Permet de verifier la si dans deux chemains il y a deux noeud leur le contenu du la fin a une distence Levenhstein
 * >= 60% demandé par le controint
 */
public class Suffix extends StringSimMeasure {

    public double computeSim(String e1, String e2) {

        if (e1.length() >= 6 && e2.length() >= 6) {
            int taillePref1 = e1.length() / 3;
            int taillePref2 = e2.length() / 3;
            Levenhstein lev = new Levenhstein();
            double simPrefix = lev.computeSim(e1.substring(e1.length()- taillePref1), e2.substring(e2.length()- taillePref2));
            if (simPrefix>=0.6){
                return simPrefix;
            }
        }
        return 0;
    }
    }
