package similarity.measures;

import graphStructure.Edge;
import graphStructure.ElementVertex;
import graphStructure.Vertex;

import java.util.LinkedList;
import java.util.Vector;

import similarity.NumericalSimMeasure;
import similarity.WeightedNeighbour;

/********************************************************************************************************************

 Cette classe est utilisee pour comparer deux éléments dans un shéma grace au méthode similarité cosinus
 Pour chaque paire element-voisin on trouve ou on creer un valeur du poid
 Element est élément de shéma
 Voisins sont les sommets relies a l'élément par une arete structurelle
 Le poid des élément est 1
 Le poid des voisins est 0.75

 ********************************************************************************************************************/

public class NeighborhoodContext extends NumericalSimMeasure{
  ElementVertex vertex1;
  ElementVertex vertex2;

  LinkedList<WeightedNeighbour> ll1;
  LinkedList<WeightedNeighbour> ll2;

  private void init(ElementVertex ev1, ElementVertex ev2){
	  vertex1 = ev1;
    vertex2 = ev2;
    ll1 = findNeighbourhood(ev1);  //la structure de donneé prenant dans considération tous les voisins
    ll2 = findNeighbourhood(ev2);   //a l'etat initial
  }

  private LinkedList<WeightedNeighbour> findNeighbourhood(Vertex ev1) {
    LinkedList<WeightedNeighbour> l1 = new LinkedList<WeightedNeighbour>();

    WeightedNeighbour wn = new WeightedNeighbour(ev1.label, 1);
    l1.add(wn);
	  Vertex vprog;
	  Edge e;
    for(int i = 0; i < ev1.edgesList.size(); i++) {
      e = ev1.edgesList.get(i);
      if(e.getClass().getSimpleName().equals("StructuralEdge")){
	           vprog = ev1.getNextVertexFromEdge(e);
	           WeightedNeighbour wn2 = new WeightedNeighbour(vprog.label, 0.75);
	           l1.add(wn2);
      }
    }
    return l1;
  }

  
  public double computeSimScore(ElementVertex ev1, ElementVertex ev2) {
	   init(ev1, ev2);

	   LinkedList<WeightedNeighbour> l1 = new LinkedList<WeightedNeighbour>(ll1);
     LinkedList<WeightedNeighbour> l2 = new LinkedList<WeightedNeighbour>(ll2);

	  // on creer deux vecteur de la meme taille avec le valeur des poid
	  Vector<Double> newVect1 = new Vector<Double>();
  	Vector<Double> newVect2 = new Vector<Double>();

    int i;
  	WeightedNeighbour tempWN1; WeightedNeighbour tempWN2;
    //remplisage
  	while(!l1.isEmpty()) {
      //-----------------------------------------------------------------------------------------------------------------
      //Le poid pour (éléme et sa voisine) dans l1(un vecteur) est le somme de leur poids et leurs poids égalent 0 dans l2 .
       tempWN1 = l1.remove(0);
    	 double nb =tempWN1.weight;
    	 for (i=0; i<l1.size(); i++) {
        tempWN2 = l1.get(i);
        if(tempWN1.neighbour.equals(tempWN2.neighbour)) {
    	    nb += tempWN2.weight;
    	    l1.remove(i);
    	    i--;
  		  }
  	  }
      //------------------------
    	newVect1.add(nb);   //case1 (ele,voisin) poid1 somme de poid
    	nb = 0.0;

  	  for (i=0; i<l2.size(); i++) {
        tempWN2 = l2.get(i);
  		  if(tempWN1.neighbour.equals(tempWN2.neighbour)) {
    	     nb += tempWN2.weight;
    	     l2.remove(i);
    	     i--;
    		}
	    }

		  newVect2.add(nb);//case2 (ele,voisin) poid 0
  	}

    //-------------------------------------------------------------------------------------------------------------
    //Le poid pour (éléme et sa voisine) dans l1(un vecteur) est 0 et leurs poids dans l2 est le somme .

    while(!l2.isEmpty()) {
      tempWN1 = l2.remove(0);
      double nb =tempWN1.weight;
      for (i=0; i<l2.size(); i++) {
        tempWN2 = l2.get(i);
        if(tempWN1.neighbour.equals(tempWN2.neighbour)) {
          nb += tempWN2.weight;
          l2.remove(i);
          i--;
      }
	  }

      newVect1.add(0.0);   //case3 (ele,voisin) poid 0
  	  newVect2.add(nb); //case4 (ele,voisin) poid2 somme de poid
	}


    // calculer le produit scalaire des vecteurs poid1 et poid2, et
    // divise le resultat par le produit de la valeur absolue de ces vecteur
    double num=0;
    double denom1 = 0.0;
    double denom2 = 0.0;

    for(i=0; i<newVect1.size(); i++) {
      num += newVect1.get(i).doubleValue() * newVect2.get(i).doubleValue();
      denom1 += newVect1.get(i).doubleValue() * newVect1.get(i).doubleValue();
      denom2 += newVect2.get(i).doubleValue() * newVect2.get(i).doubleValue();
	  }

    denom1 = Math.sqrt(denom1);
    denom2 = Math.sqrt(denom2);
    return num/(denom1*denom2);
  }
}
