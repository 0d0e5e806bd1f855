/*
 * Finds a relation (synonym, hyponym, hyperonym or none) between two labels by fetching a
 * dictionary web page for the first label and searching its relation tables for the second, then
 * maps the relation to a score. buildCache precomputes results per scenario: it tokenizes each
 * matching instance, looks up every token pair, reduces the counts to one relation, and keeps
 * related pairs under a key for the schema pair; save writes the map to an XML file. computeSim
 * reads that cache when the schema pair has an entry and queries the page otherwise. The labels
 * and the fetched page live in instance fields shared across calls.
 */
package similarity.measures;

import graphStructure.ElementVertex;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import knowledgeBase.KnowledgeBase;
import knowledgeBase.Scenario;

import learning.MatchingInstance;

import similarity.INetMeasure;
import similarity.SimMeasure;
import similarity.Tokenizer;

import utils.Parameters;
import utils.XmlSerializer;

import weka.core.Attribute;
import weka.core.FastVector;

public class WordnetRelationship extends SimMeasure implements INetMeasure{

    /**
     * Minimum share of related token pairs, relative to the shorter token list, for
     * computeTokensSim to report a relation.
     */
    public static final double SEUIL_TOKEN_SIM = 0.15;
	public static final String SYNONYM = "SYNONYM";
	public static final String HYPONYM = "HYPONYM";
	public static final String HYPERONYM = "HYPERONYM";
	public static final String WORDNET_NONE = "NONE";
	/**
	 * Scores that computeSimScore returns per relation; NONE and any other string give 0.
	 */
	public static final double WORDNET_SYNONYM_SIM_VALUE = 0.9;
	public static final double WORDNET_HYPONYM_SIM_VALUE = 0.6;
	public static final double WORDNET_HYPERONYM_SIM_VALUE = 0.4;
    /**
     * Absolute schema directory path, stripped from schema file paths so cache keys do not depend
     * on where the files live.
     */
    private static String prefix = new File(Parameters.SCHEMA_REP).getAbsolutePath();

	 
	private String element1;
	private String element2;
	private BufferedReader rd;
	/**
	 * Label whose page rd currently holds; a repeated first label rereads the buffer instead of
	 * fetching again.
	 */
	private String lastElement;
	
	private boolean debug=false;
    
    /**
     * Maps a normalized schema pair to a map from the concatenated labels E1+E2 to the relation
     * found.
     */
    private HashMap<String, HashMap<String, String>> cache;
    private XmlSerializer serializer = new XmlSerializer();
    
    public WordnetRelationship ()  throws IOException {
    	// A missing cache file is replaced by an empty map that is written out at once, so later
    	// loads find a file.
    	try { cache = (HashMap) XmlSerializer.load(Parameters.WORDNET_CACHE); }
        catch (FileNotFoundException e) 
        { 
        	cache = new HashMap<String, HashMap<String, String>>();
        	XmlSerializer.save(cache, Parameters.WORDNET_CACHE);
        }
    }
    
    /**
     * Builds and saves the cache for scenarios webForm1 to webForm19.
     */
    public static void main(String[] args) throws Exception {

        List<SimMeasure> sim = new ArrayList<SimMeasure>();

        WordnetRelationship wordnet = new WordnetRelationship();
        sim.add(wordnet);

        for (int i =1 ; i<20; i++) {
        	Scenario sc = KnowledgeBase.getScenario("webForm"+i, sim);
        	wordnet.buildCache(sc);
    	
        }
        
        wordnet.save();
    }

    private void save() throws IOException {
    	XmlSerializer.save(cache, Parameters.WORDNET_CACHE);
    }
    
    private static String removePrefix(String file) {
        return file.replace(prefix, "");
    }

    /**
     * Orders the two stripped paths so either argument order gives one key: ("b.xsd","a.xsd") and
     * ("a.xsd","b.xsd") both give "a.xsdb.xsd".
     */
    private static String normalize(String file1, String file2) {
        String st1 = file1.replace(prefix, "");
        String st2 = file2.replace(prefix, "");

        return (st1.compareTo(st2) < 0) ? st1 + st2 : st2 + st1;
    }

    
    public void buildCache(Scenario sc) throws IOException {
    	assert(sc.getSchemas().length == 2);
    	HashMap<String, String> schemasCache = new HashMap<String, String>();
    	// Putting a fresh map replaces any earlier entry for the same schema pair.
    	cache.put(normalize(sc.getSchemas()[0], sc.getSchemas()[1]), schemasCache);
    	for (MatchingInstance match : sc.getInstances()) {
    		Tokenizer tokenizer = new Tokenizer(match.getE1());
    		List<String> tokens1 = tokenizer.tokenize();
    		tokenizer = new Tokenizer(match.getE2());
    		List<String> tokens2 = tokenizer.tokenize();

    		// compute similarity for both list
    		HashMap<String, Integer> comptage = new HashMap<String, Integer>();
    		
    		// Every token of E1 is paired with every token of E2; equal tokens count as SYNONYM
    		// without a lookup.
    		for (String tok1 : tokens1) 
    			for (String tok2 : tokens2) {
    				String rel = "";
    				if (tok1.equals(tok2)) rel=SYNONYM;
    				else rel = noCacheComputeSim(tok1,tok2);
    				if (!comptage.containsKey(rel))
    					comptage.put(rel, 1);
    				else
    					comptage.put(rel, comptage.get(rel)+1);
    			}
    		// Example: 2 and 3 tokens give 6 pairs; one related pair gives 1/2 = 0.5 > 0.15, so
    		// SYNONYM.
    		int minTokens = tokens1.size()<tokens2.size()? tokens1.size() : tokens2.size();
    		// synthesis
    		String res = computeTokensSim(comptage, minTokens);
    		if (!res.equals(WORDNET_NONE)) {
    			// Only related pairs are stored; computeSim treats a missing key as NONE.
    			schemasCache.put(match.getE1()+match.getE2(), res);
    			System.out.println("CACHE: "+match.getE1()+"\t"+match.getE2()+"\t"+res);
    		}
    	}
    }
    
	
	// similarite globale deduite des relations trouvees entre les tokens
	public String computeTokensSim(HashMap<String, Integer> relations, int minTokens) {
		// All three related kinds add to autres, and the result is only SYNONYM or NONE, so
		// hyponym and hyperonym pairs also yield SYNONYM.
		int none = 0; if (relations.containsKey(WORDNET_NONE)) none = relations.get(WORDNET_NONE);
		int autres = 0;
		if (relations.containsKey(SYNONYM)) autres = autres+relations.get(SYNONYM);
		if (relations.containsKey(HYPERONYM)) autres = autres+relations.get(HYPERONYM);
		if (relations.containsKey(HYPONYM)) autres = autres+relations.get(HYPONYM);
		
		// With an empty token list this is 0/0 = NaN, which fails the comparison and yields NONE.
		double rapport = (double) autres/minTokens;
		if (rapport>SEUIL_TOKEN_SIM) return SYNONYM;
		return WORDNET_NONE;
	}
	
	public double computeSimScore(ElementVertex ev1, ElementVertex ev2){
		
		String st=this.computeSim(ev1, ev2);
		if(st.equals(SYNONYM))
			return WORDNET_SYNONYM_SIM_VALUE;
		else if(st.equals(HYPONYM))
			return WORDNET_HYPONYM_SIM_VALUE;
		else if (st.equals(HYPERONYM))
			return WORDNET_HYPERONYM_SIM_VALUE;
		else
			return 0;
		
	}

    public String computeSim(ElementVertex ev1, ElementVertex ev2){ 
    	String result = null;

    	// With a cache entry, lookup uses only the label concatenation and never the network;
    	// without one, the page is queried live.
    	HashMap<String, String> schemaCache = 
    			 cache.get(normalize(ev1.schema, ev2.schema));
    	if (schemaCache == null) {
    		try {
    			result = noCacheComputeSim(ev1.label, ev2.label);
    		} catch (IOException e) {
    			// A network error leaves result null, which is reported as NONE.
    			e.printStackTrace();
    		}
    	} else {
    		result = schemaCache.get(ev1.label+ev2.label);
    	}
    	if (result != null && !result.equals(WORDNET_NONE)) {
			if(debug)
				System.out.println(ev1.label + " and "+ ev2.label +" are "+result);
			return result;
		}
    	
    	return WORDNET_NONE;
    }
	
    public String noCacheComputeSim(String e1, String e2) throws IOException {
	        // The labels are kept in fields because the find methods compare link texts against
	        // element2.
	        element1 = e1;
	        element2 =  e2;
	        
	        // la page n'est rechargee que si le premier element change
	        if(!element1.equals(lastElement)){
				lastElement = element1;
				// Only the first label goes into the address; the second is matched against link
				// texts in the page.
				String nomUrl1 = "http://www.hyperdic.net/dic/"+element1+".htm";
			    URL url = new URL(nomUrl1);
			    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			    // a missing page is read as an empty one
			    String page = "";
	            // HttpURLConnection throws FileNotFoundException for a missing page, leaving page
	            // empty so the scan finds nothing; other IOExceptions propagate.
	            try (InputStream in = conn.getInputStream()) {
				    page = new String(in.readAllBytes());
	            }catch (FileNotFoundException e) {
	                    e.printStackTrace();
	            }
			    rd = new BufferedReader(new StringReader(page));
			    // The mark covers the whole page, so reset rewinds to the start when the same
			    // first label comes again.
			    rd.mark(page.length()+1);
			    
			}
			else
				rd.reset();
	           
	        String line;
		    // Only lines starting with a table caption are checked; within a line synonyms win
		    // over hyponyms over hyperonyms, and the first matching line decides.
		    while ((line = rd.readLine()) != null) {	
		        if(line.startsWith("<table><caption>")) {
		        	if(findSynonyms(line)!=null)
		        		return SYNONYM;
		        	if(findHyponyms(line)!=null)
		        		return HYPONYM;
		        	if(findHyperonyms(line)!=null)
		        		return HYPERONYM;
		        		
		        }
		    }
		    return WORDNET_NONE;
	    }
	
    /**
     * Scans each "Broader" cell in s, walks its links up to </td>, and returns "HYPERONYM" when a
     * link text equals element2 ignoring case, else null.
     */
    public String findHyperonyms(String s) {
		int i =0;
		String res=null;
				
	    while(i<s.length()){
	    	i=s.indexOf("<th>Broader</th><td>", i);
	    	if(i!=-1){
	    		int deb; int fin;
	    		i= i+"<th>Broader</th><td>".length();
		    	do{
		    		// Each cell must close with </td> and each link with </a>; the loops step one
		    		// character at a time until they find them.
		    		while(!s.substring(i,i+5).equals("</td>")){
			    		while(!s.substring(i, i+2).equals("<a"))
			    			i++;
			    		
			    		while(!(s.charAt(i)=='>'))
			    			i++;
			    		
			    		deb=i+1;
			    		while(!s.substring(i, i+4).equals("</a>")){
			    			i++;
			    		}
			    		fin=i;
			    		i= i+4;
				    	if(s.substring(deb, fin).equalsIgnoreCase(element2)){
				    		res="HYPERONYM";
				    		break;
				    	}
			    	}		    		
		    		// The do-while runs once; this break leaves the cell, and the outer loop
		    		// searches for the next heading from i.
		    		break;
		    	}while(true);	
	    	}
	    	else{
		    	i=s.length();
	    	}			
	    	
		}
	    return res;
	}
	
	/**
	 * Same scan over "Narrower" cells, returning "HYPONYM" as soon as a link text matches.
	 */
	public String findHyponyms(String s) {
		int i =0;
				
	    while(i<s.length()){
	    	i=s.indexOf("<th>Narrower</th><td>", i);
	    	if(i!=-1){
	    		int deb; int fin;
	    		i= i+"<th>Narrower</th><td>".length();
		    	do{
		    		while(!s.substring(i,i+5).equals("</td>")){
			    		while(!s.substring(i, i+2).equals("<a"))
			    			i++;
			    		
			    		while(!(s.charAt(i)=='>'))
			    			i++;
			    		
			    		deb=i+1;
			    		while(!s.substring(i, i+4).equals("</a>")){
			    			i++;
			    		}
			    		fin=i;
			    		i= i+4;
				    	if(s.substring(deb, fin).equalsIgnoreCase(element2)){
				    		return "HYPONYM";
				    	}
			    	}		    		
		    		break;
		    	}while(true);	
	    	}
	    	else{
		    	i=s.length();
	    	}			
	    	
		}
	    return null;
	}
	
	/**
	 * Same scan over "Synonyms" cells, returning "SYNONYM" on a match.
	 */
	public String findSynonyms(String s) {
		int i =0;
		String res=null;
				
	    while(i<s.length()){
	    	i=s.indexOf("<th>Synonyms</th><td>", i);
	    	if(i!=-1){
	    		int deb; int fin;
	    		i= i+"<th>Synonyms</th><td>".length();
		    	do{
		    		while(!s.substring(i,i+5).equals("</td>")){
			    		while(!s.substring(i, i+2).equals("<a"))
			    			i++;
			    		
			    		while(!(s.charAt(i)=='>'))
			    			i++;
			    		
			    		deb=i+1;
			    		while(!s.substring(i, i+4).equals("</a>")){
			    			i++;
			    		}
			    		fin=i;
			    		i= i+4;
				    	if(s.substring(deb, fin).equalsIgnoreCase(element2)){
				    		res="SYNONYM";
				    		break;
				    	}
			    	}		    		
		    		break;
		    	}while(true);	
	    	}
	    	else{
		    	i=s.length();
	    	}			
	    	
		}
	    return res;
	}

	/**
	 * Lists the four values in the same order as getAttribute.
	 */
	public String getPossibleValues() {
	    	return "{SYNONYM,HYPONYM,HYPERONYM,NONE}";	
	}
	
	/**
	 * Builds a Weka nominal attribute named "Wordnet" whose values are the four relation strings.
	 */
	public Attribute getAttribute(){
		FastVector my_nominal_values = new FastVector(4);
		my_nominal_values.addElement(SYNONYM); 
		my_nominal_values.addElement(HYPONYM); 
		my_nominal_values.addElement(HYPERONYM);
		my_nominal_values.addElement(WORDNET_NONE);
		return new Attribute("Wordnet", my_nominal_values);
	}

}
