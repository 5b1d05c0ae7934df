package jfix;

/**
 * Conversions between single characters and the texts that hold them.
 */
public class CharUtil {

	/** The first character of the text, or 0 for an empty or null text. */
	public static char codeOf(String s) {
		// 0 is the char with code zero, not the digit '0'.
		return s == null || s.isEmpty() ? 0 : s.charAt(0);
	}

	/** A one-character text. */
	public static String valueOf(char c) {
		return String.valueOf(c);
	}
}
