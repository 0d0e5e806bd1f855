package graphStructure;

import java.util.ArrayList;
import java.util.List;

import similarity.Tokenizer;

public class RelationshipsBuilder {
	
    private Graph graph;
    private boolean debug = false;
    
	public RelationshipsBuilder (Graph g) {
        graph = g;
    }

	/**
	 * For each ElementVertex of an EventList, add the corresponding tokens, restrictions and context vertices and edges
	 * @throws Exception 
	 */
	public void buildRelationships () throws Exception{
		
		List<ElementVertex> listEV = graph.getAllElementVertex();
		for (int i = 0; i< listEV.size(); i++){
			ElementVertex ev = listEV.get(i);
			buildToken(ev);
			if (!ev.getType().equals("")){
				buildRestriction(ev);
			}
			if (!ev.isEmptyContextDescriptors()){
				buildContext(ev);
			}
		}
	}
	

	/**
	 * Add a token (n) if does not already exist and a Token Edge (m)
	 * @param ev ElementVertex
	 */
	public void buildToken (ElementVertex ev){
		List<String> tokens = new Tokenizer(ev.label).tokenize();
		TokenVertex temp;
		if (tokens != null){
			for (String tok:tokens){
				//FIXME to optimize
				//Search if token already there
				temp = graph.searchTokenVertex(tok);
				if (temp  == null){
					temp = new TokenVertex (tok);
					graph.addVertex(temp);
				}
				new TokenEdge (ev, temp);
				ev.addToken(tok);
				if (debug){
					System.out.println("Building token edge between "+ ev.label + " and " + tok );
				}
			}
		}
	}
	
	/**
	 * Add a context vertex (n) if does not already exist and a Context Edge (m)
	 * @param ev
	 */
	public void buildContext (ElementVertex ev){
		ArrayList<String> contextDescriptors = ev.getContextDescriptors();
		
		ContextVertex temp;
		for (String desc:contextDescriptors){
			//FIXME to optimize
			//Search if context already there
			temp = graph.searchContextVertex(desc);
			if (temp  == null){
				temp = new ContextVertex (desc);
				graph.addVertex(temp);
			}
			new ContextEdge (ev, temp);
			if (debug){
				System.out.println("Building context edge between "+ ev.label + " and " + desc );
			}
		}
	}
	
	/**
	 * Add a restriction vertex (n) if it does not already exist
	 * @param ev
	 */
	public void buildRestriction (ElementVertex ev){
		RestrictionVertex temp;
		//Search if restriction already there
		temp = graph.searchRestrictionVertex(ev.getType());
		if (temp  == null){
			temp = new RestrictionVertex (ev.getType());
			graph.addVertex(temp);
		}
		new RestrictionEdge (ev, temp);
		if (debug){
			System.out.println("Building restriction edge between "+ ev.label + " and " + ev.getType() );
		}
	}
	
	
	

}
