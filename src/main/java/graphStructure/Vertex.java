package graphStructure;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import utils.Parameters;

public abstract class Vertex
{
	private static int cpt = 0;
	public static HashMap<String, Double> availablePaths = new HashMap<String, Double>();
	public ArrayList<Edge> edgesList; // Liste des arcs sortants
	public ArrayList<MatchEdge> matchEdges; //Liste des arcs de matching possibles
	public boolean alreadyPrinted;
	public static ArrayList<Edge> alreadyTraversedEdges;

	private int id;
	
	public String label;

	public Vertex(String s)
	{
		this.id = Vertex.cpt++;
		this.label = s;
		this.alreadyPrinted = false;
		this.edgesList = new ArrayList<Edge>();
		this.matchEdges = new ArrayList<MatchEdge>();
		
		availablePaths.put("CC",Parameters.RELATION_CC);
		availablePaths.put("CT",Parameters.RELATION_CT);
		availablePaths.put("RR",Parameters.RELATION_RR);
		availablePaths.put("TCT",Parameters.RELATION_TCT);
		availablePaths.put("SMS",Parameters.RELATION_SMS);
		availablePaths.put("TT",Parameters.RELATION_TT);

	}

	public int getId() {
		return this.id;
	}

	public static int getNbVertices() {
		return cpt;
	}
	
	public void addEdge(Edge e){
		this.edgesList.add(e);
	}
	
	public void addMatchEdge(MatchEdge me){
		this.matchEdges.add(me);
	}

	public void printVertex(boolean expandEdges)
	{
		if (this.alreadyPrinted == false)
		{
			System.out.println("VERTEX "+this.label+" ::: nbEdges = "+this.edgesList.size());
			this.alreadyPrinted = true;
			for (int i=0;i<this.edgesList.size();i++)
			{
				this.edgesList.get(i).printEdge();
			}
		}
	}

	public MatchEdge getMatchEdge(ElementVertex ev){
		for(int i=0;i<this.matchEdges.size();i++){
			if((matchEdges.get(i).vertex1 == this && matchEdges.get(i).vertex2 == ev)||
					(matchEdges.get(i).vertex1 == ev && matchEdges.get(i).vertex2 == this))
				return matchEdges.get(i);
		}
		return null;
	}
	
	public Vertex getNextVertexFromEdge(Edge e)
	{
		if(e.vertex1 == this)
			return e.vertex2;
		else
			return e.vertex1;
	}

	public static void parcoursInit(){
		alreadyTraversedEdges = new ArrayList<Edge>();
	}

	public double getMaxSim(){

		double maxSim=0;
		for (int i=0;i<this.edgesList.size();i++)
		{
			Edge e = this.edgesList.get(i);
			if (!alreadyTraversedEdges.contains(e)){
				alreadyTraversedEdges.add(e);
				if (e.getClass().getSimpleName().equals("MatchEdge")){
					double simEdge=((MatchEdge)e).getCurrentSim();
					if(simEdge > maxSim){
						maxSim = simEdge;
					}
				}else if(e.getClass().getSimpleName().equals("StructuralEdge")){
					double max = this.getNextVertexFromEdge(e).getMaxSim();
					if(max > maxSim){
						maxSim = max;
					}
				}
			}
		}
		return maxSim;
	}

	
	public void normalizeSimValue(double max){
		for (int i=0;i<this.edgesList.size();i++)
		{
			Edge e = this.edgesList.get(i);
			if (!alreadyTraversedEdges.contains(e)){
				alreadyTraversedEdges.add(e);
				if (e.getClass().getSimpleName().equals("MatchEdge")){
					((MatchEdge)e).normalizeSim(max);
				}else if(e.getClass().getSimpleName().equals("StructuralEdge")){
					this.getNextVertexFromEdge(e).normalizeSimValue(max);
				}
			}
		}
	}
	
	
	/**
	 * Search for Restriction Edges
	 * @return the vertex at the other end of the first RestrictionEdge, or null if there is none
	 */
	public Vertex searchRestrictionVertex(){
		for (int i=0;i<this.edgesList.size();i++)
		{
			if(this.edgesList.get(i).getClass().getSimpleName().equals("RestrictionEdge")){
				return this.getNextVertexFromEdge(this.edgesList.get(i));	
			}
		}
		return null;
	}
	
	/**
	 * 
	 * @return The list of the vertices reached through the TokenEdges of the vertex.
	 */
	public List<TokenVertex> getTokenVertices() {
		List<TokenVertex> tokVertexList = new LinkedList();
		for(Edge e : edgesList){
			if (e instanceof TokenEdge)
				tokVertexList.add((TokenVertex)this.getNextVertexFromEdge(e));
		}
		return tokVertexList;
	
	}

	public void parcoursToMarkEdges(){
		for (int i=0;i<this.edgesList.size();i++)
		{
			//Si l'arrête n'a pas encore été parcourue :
			if (!alreadyTraversedEdges.contains(this.edgesList.get(i))){
				alreadyTraversedEdges.add(this.edgesList.get(i));
				//On regarde le sommet lié à l'arc
				Vertex vnext = getNextVertexFromEdge(this.edgesList.get(i));
				//On lance un parcours en profondeur d'abord à partir de ce sommet
				vnext.parcoursToMarkEdges();
			}
		}
	}
	
	/**
	 * Permet de savoir s'il existe encore un chemin partant d'un sommet ayant p comme préfixe
	 * @param p le prefix du chemin à rechercher.
	 * @return true si il est possible de trouver un chemin, false sinon.
	 */
	public boolean stillAPath(String p){
		if (p.equals("")) return true;
		Set<String> ts =availablePaths.keySet();
		Iterator<String> its = ts.iterator();
		while(its.hasNext()){
			if(its.next().startsWith(p)) return true;
		}
		return false;
	}
	
	/**
	 * Permet de savoir si le chemin correspond exactement à l'un des chemins disponibles.
	 * @param p le chemin étudié
	 * @return true si le chemin est valide, false sinon.
	 */
	public boolean pathEndsSuccessfully(String p){
		Set<String> ts =availablePaths.keySet();
		Iterator<String> its = ts.iterator();
		while(its.hasNext()){
			if(its.next().equals(p)) return true;
		}
		return false;
	}
	
	/**
	 * Recherche en profondeur les chemins du graphe correspondant aux chemins disponibles, et crée ou met à jour
	 * un matchEdge entre le sommet source et le sommet atteint lorsqu'un chemin complet est trouvé.
	 * @param path tant que la description de chemin n'est pas arrivée à un résultat positif, on stocke la description, afin
	 * de rappeler la méthode si besoin.
	 * @param fullPath description complète du chemin parcouru jusqu'ici
	 * @param source : un matchEdge ne sera créé que si le sommet courant est un ElementVertex, entre celui-ci et le sommet source.
	 * @param dynME dernier matchEdge rencontré sur le chemin
	 * @param iteration nombre d'itérations
	 * @return le nombre d'arc 
	 */
	public int searchRule2(String path,String fullPath,Vertex source, MatchEdge dynME,int iteration){
		int ret = 0;
		if(pathEndsSuccessfully(path) && this instanceof ElementVertex){ 
				return ((ElementVertex)this).createOrUpdateMatchEdge((ElementVertex)source,availablePaths.get(path),path,fullPath+"~"+this,dynME,iteration);

		}
		else if (stillAPath(path)){
			for (int i=0;i<edgesList.size();i++){
			Edge edge = edgesList.get(i);
			Vertex vnext = this.getNextVertexFromEdge(edge);
			String newEP = edge.convertEdgeToPath();
			System.out.println("Studying "+edge.toString());
			MatchEdge nextME = dynME;
			if(newEP.equals("M")){
				nextME=(MatchEdge)edge;
			}
				String fullP;
				if(this==source) fullP = this+"~"+newEP;
				else fullP = fullPath+"~"+this+"~"+newEP;
				ret+=vnext.searchRule2(path+newEP,fullP,source,nextME,iteration);
			}
		}
		return ret;
	}
}
