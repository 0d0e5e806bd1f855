package utils;

import com.thoughtworks.xstream.XStream;
import com.wcohen.ss.api.StringDistance;

import graphStructure.ElementVertex;
import graphStructure.Vertex;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Field;

import knowledgeBase.KnowledgeBase;
import knowledgeBase.Scenario;

import learning.MatchingInstance;

import similarity.SimMeasure;
import similarity.secondstring.SecondStringWrapper;

import weka.core.Instance;

/**
 * Tool to convert Java elements to an XML representation using Xstream API
 */
public class XmlSerializer {
	private static XStream xStream = new XStream();
	
	
	static {
		// Types accepted when reading XML files: XStream defaults plus the application's model packages
		XStream.setupDefaultSecurity(xStream);
		xStream.allowTypesByWildcard(new String[] {
			"graphStructure.**",
			"knowledgeBase.**",
			"learning.**",
			"similarity.**",
			"utils.**",
			"weka.**",
			"com.wcohen.ss.**"
		});
		
		// Omitted fields and custom classes alias definition
		xStream.omitField(Scenario.class, "graph");
		xStream.omitField(Vertex.class, "id");
		xStream.omitField(Vertex.class, "edgesList");
		xStream.omitField(Vertex.class, "matchEdges");
		xStream.omitField(Vertex.class, "alreadyPrinted");
		
		xStream.omitField(ElementVertex.class, "id");
		xStream.omitField(ElementVertex.class, "schema");
		xStream.omitField(ElementVertex.class, "parent");
		xStream.omitField(ElementVertex.class, "leafNode");
		xStream.omitField(ElementVertex.class, "type");
		xStream.omitField(ElementVertex.class, "contextDescriptors");
		xStream.omitField(ElementVertex.class, "tokens");
		
		xStream.alias("match", MatchingInstance.class);
		xStream.alias("tuple", Instance.class);
		xStream.alias("scenario", Scenario.class);
		xStream.alias("KB", KnowledgeBase.class);
		xStream.alias("secondstring", SecondStringWrapper.class);
		
		
		try {
			// SimMeasures alias definition and attributes definition
	 		for (SimMeasure measure : SimMeasure.getAllMeasures(true)) {
	 			if (!(measure instanceof SecondStringWrapper)) {
					xStream.alias(measure.toString(), measure.getClass());
	 			
					for (Field field : measure.getClass().getDeclaredFields()) {
	 					xStream.omitField(measure.getClass(), field.getName());
	 				}
	 			}
	 		}
			
		 	// KB dependencies
	 		for (Field field : StringDistance.class.getDeclaredFields()) {
				xStream.omitField(StringDistance.class, field.getName());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Saves given object to an XML file
	 * @param o Object to serialize
	 * @param absolutePath Absolute filepath to save the XML file
	 * @throws IOException 
	 */
	public synchronized static void save(Object o, String absolutePath) throws IOException {
		try (BufferedWriter writer = new BufferedWriter(new FileWriter(absolutePath, false))) {
			xStream.toXML(o, writer);
		}
	}
	
	/**
	 * Loads an object from the given XML file
	 * @param absolutePath Absolute filepath of the serialized file
	 * @return The object loaded
	 * @throws FileNotFoundException 
	 * @throws IOException the file cannot be closed
	 */
	public synchronized static Object load(String absolutePath) throws IOException {
		try (BufferedReader reader = new BufferedReader(new FileReader(absolutePath))) {
			return xStream.fromXML(reader);
		}
	}
}
