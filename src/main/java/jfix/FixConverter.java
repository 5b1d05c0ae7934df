package jfix;

/**
 * Turns the program's names of contract values into the forms of the server's messages.
 */
public final class FixConverter {
	/** The security type as a query sends it: the program's type name, upper case; none stays none */
	public static String toSecType(String secType) {
		// An empty type gives null, but one of blanks only gives "" after the trim.
		return secType == null || secType.length() == 0 ? null : secType.trim().toUpperCase();
	}
}
