package similarity.measures;

import java.util.Vector;

import similarity.StringSimMeasure;

/**
 * Enseamble de tous les trigrammes de lettres d'un mots.
 * Le poid d'un trigramme dans le mots c'est son nombre d'occurence.
 */


public class TriGrams extends StringSimMeasure {
	public double computeSim(String element1,String element2) {
  	double res=0;
  	Vector<String> triS1 = new Vector<String>();
  	Vector<String> triS2 = new Vector<String>();
  	int compteur;
    for(compteur=0;element1.substring(compteur).length()>2;compteur++) { //trigrammes de element1 ranges dans triS1
    	triS1.add(element1.substring((compteur),(compteur+3)));
    }
    for(compteur=0;element2.substring(compteur).length()>2;compteur++) {
        	triS2.add(element2.substring((compteur),(compteur+3)));
    }
    int nbCommonTriGr=0;
    for(int i=0;i<triS1.size();i++){
      for(int j=0; j<triS2.size();j++){
        // each trigram of element2 is matched once at most
        if(triS1.get(i).equals(triS2.get(j))) { nbCommonTriGr++; triS2.set(j, null); break; }
      }
    }
    //The result is lower than 1, because it is the quasi-inverse of the number of differents
    //trigrams of the two String
    res = 1/((double)(1+triS1.size()+triS2.size()-2*nbCommonTriGr));
    return res;
  	}
}
