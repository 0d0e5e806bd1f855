/*
 * Writes text to a file that the constructor truncates or creates; writeString skips null strings
 * and can add a platform line separator, and closeFile must run for buffered text to reach the
 * file.
 */
package utils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class TextWriter {

	private BufferedWriter fW;
	private java.io.File file;

	public TextWriter(String fileName) throws IOException {
		this(new File(fileName));
	}

	public TextWriter(File f) throws IOException {
		try {
			file = f;
			fW = new BufferedWriter(new FileWriter(f, false));
		} catch (IOException e) {
			System.out.println("Erreur :" + e.toString());
			throw e;
		}
	}

	public void writeString(String s, boolean ligne) throws IOException {

		if (s != null) {
			fW.write(s);

			if (ligne) {
				fW.newLine();
			}
		}
	}

	public void closeFile() throws IOException {
		fW.close();
	}
}
