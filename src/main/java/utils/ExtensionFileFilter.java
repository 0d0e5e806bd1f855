/*
 * Accepts names ending in a dot plus the extension, so "xsd" accepts "a.xsd".
 */
package utils;

import java.io.File;
import java.io.FilenameFilter;

public class ExtensionFileFilter implements FilenameFilter {
	private String extension;

	public ExtensionFileFilter(String extension) {
		this.extension = extension;
	}

	public boolean accept(File dir, String name) {
		return (name.endsWith("." + extension));
	}
}
