package utils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * La classe Ressource decrit des methodes permettant d'utiliser des fichiers
 */
public class Ressources {
	/**
	 * Non implemente : renvoie toujours null
	 * @param path chemin du fichier a lire
	 * @return null
	 */
	public static BufferedReader getFile(String path) {

		return null;
	}
	
	public static void newFile(String path, String content) throws IOException {
		BufferedWriter bw = new BufferedWriter(new FileWriter(path));
		bw.write(content);
		bw.close();
	}
	
	public static boolean exists(String path) {
		return (new File(path)).exists();
	}
}
