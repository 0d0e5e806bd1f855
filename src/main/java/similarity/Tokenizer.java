package similarity;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits a label into its words, in lower case
 */
public class Tokenizer {
	// separators, camelCase, and the borders between letters and digits
	private static final String SPLIT = "[^\\p{L}\\p{N}]+|(?<=\\p{Ll})(?=\\p{Lu})|(?<=\\p{Lu})(?=\\p{Lu}\\p{Ll})"
			+ "|(?<=\\p{L})(?=\\p{N})|(?<=\\p{N})(?=\\p{L})";

	private String label;

	public Tokenizer(String label) {
		this.label = label;
	}

	public List<String> tokenize() {
		List<String> tokens = new ArrayList<String>();
		for (String token : label.split(SPLIT)) {
			if (!token.isEmpty()) tokens.add(token.toLowerCase());
		}
		return tokens;
	}
}
