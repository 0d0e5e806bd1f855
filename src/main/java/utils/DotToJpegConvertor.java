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

		try {
			// the image is there, and the .dot file free again, once dot has ended
			Runtime.getRuntime().exec(COMMANDE_DOT + jpegPath + " " + dotPath).waitFor();
		} catch (InterruptedException e) {
			throw new IOException(e);
		}
	}

}
