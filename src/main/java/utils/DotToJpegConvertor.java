package utils;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;

public class DotToJpegConvertor {
	private final static String COMMANDE_DOT = "dot -Tpng -o ";

	public static void createImage(String dotString, String jpegPath) throws IOException {
		
		// Ecriture du fichier .dot temporaire
		String dotPath = Parameters.TMP_FILE;
		BufferedWriter writer = new BufferedWriter(new FileWriter(dotPath));
		writer.write(dotString);
		writer.close();

		Runtime.getRuntime().exec(COMMANDE_DOT + jpegPath + " " + dotPath);
	}

}
