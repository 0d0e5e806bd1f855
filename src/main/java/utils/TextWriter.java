package utils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class TextWriter {

	private BufferedWriter fW;
	private java.io.File file;

	public TextWriter(String fileName) {
		this(new File(fileName));
	}

	public TextWriter(File f) {
		try {
			file = f;
			fW = new BufferedWriter(new FileWriter(f, false));
		} catch (IOException e) {
			System.out.println("Erreur :" + e.toString());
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
