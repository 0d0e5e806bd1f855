/*
 * Reads expert correspondences from the files accepted by ExtensionFileFilter for "map" in the
 * expert directory, once, into a lazily created shared instance, and says whether two element
 * vertices' paths form a listed pair in either order. The answer is given as a nominal
 * "True"/"False" value, a 1.0/0 score, and a two-value Weka attribute, and deserialization
 * resolves to the shared instance.
 */
package knowledgeBase;

import graphStructure.ElementVertex;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import learning.MatchingInstance;

import similarity.SimMeasure;

import utils.ExtensionFileFilter;
import utils.Parameters;

import weka.core.Attribute;
import weka.core.FastVector;

public class Expert extends SimMeasure{
	
	public static final String TRUE = "True";
	public static final String FALSE = "False";
	public static final double  TRUE_VALUE = 1.0;
	
	private List<String[]> couples;
	private static Expert instance;
	
	/**
	 * The constructor reads files, so an IOException reaches the caller and leaves instance null,
	 * letting a later call try again.
	 */
	public static Expert getSingleton() throws IOException {
		if(instance==null) instance = new Expert();
		return instance;
	}
	
	/**
	 * An expert read back from the knowledge base is the one that holds the correspondences
	 */
	private Object readResolve() throws IOException {
		return getSingleton();
	}

	private Expert() throws IOException {
		this.couples = new ArrayList<String[]>();
		File rep = new File(Parameters.EXPERT_REP);
		for(String expertMappingsFile : rep.list(new ExtensionFileFilter("map"))){
			BufferedReader reader = new BufferedReader(new FileReader(rep.getAbsolutePath()+Parameters.FILE_SEPARATOR+expertMappingsFile));
			try {
				String line = reader.readLine();
				while(line!=null){
					// lignes vides et commentaires ignorés
					if(!line.isEmpty() && line.charAt(0)!='#'){
						// Only the first two fields are compared later, e.g. "a/b;c/d" becomes
						// {"a/b","c/d"}.
						String[] couple = line.split(";");
						couples.add(couple);
					}
					line=reader.readLine();
				}
			} finally {
				// Closing in finally releases each file even when readLine throws.
				reader.close();
			}
		}
	}
	
	@Override
	public String computeSim(ElementVertex ev1, ElementVertex ev2) {
		String p1 = ev1.path;
		String p2 = ev2.path;
		// The first matching couple ends the scan with TRUE.
		for(String[] couple : couples)
			if(comparePath(p1, p2, couple[0], couple[1]))
				return TRUE;
		return FALSE;
	}

	/**
	 * A pair matches in either order, so "x;y" also accepts ev1 at y and ev2 at x.
	 */
	private boolean comparePath(String p1, String p2, String e1, String e2) {
		if((p1.equals(e1) && p2.equals(e2)) || (p1.equals(e2) && p2.equals(e1)))
			return true;
		else
			return false;
	}

	@Override
	public String getPossibleValues() {
		return "{"+FALSE+","+TRUE+"}";
	}
	@Override
	public double computeSimScore(ElementVertex ev1, ElementVertex ev2) {
		if(computeSim(ev1, ev2).equals("True"))
			return TRUE_VALUE;
		else
			return 0;


	}

	@Override
	public Attribute getAttribute() {
		// FALSE then TRUE gives indexes 0 and 1, the same order as getPossibleValues.
		FastVector my_nominal_values = new FastVector(2); 
		my_nominal_values.addElement(FALSE); 
		my_nominal_values.addElement(TRUE); 
		return new Attribute("Expert", my_nominal_values);
	}

	/**
	 * To use without instanciation of Expert object
	 * @return Attribute : attribute of SimMeasure
	 */
	public static Attribute Attribute() { 
		FastVector my_nominal_values = new FastVector(2); 
		my_nominal_values.addElement(FALSE); 
		my_nominal_values.addElement(TRUE); 
		return new Attribute("Expert", my_nominal_values);
	} 
	
	public boolean isValid(MatchingInstance match) {
		return computeSim(match.getEv1(), match.getEv2()).equals(TRUE);
	}

}
