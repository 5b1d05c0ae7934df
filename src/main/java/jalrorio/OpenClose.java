package jalrorio;

/**
 * The open/close code of a combo leg: 0 the same as the combo, 1 open, 2 close, 3 unknown.
 */
public enum OpenClose {
	SAME,
	OPEN,
	CLOSE,
	UNKNOWN;

	/** the name of the code; "UNKNOWN" for a code out of range */
	public static String getName( int code) {
		// Relies on the order of the constants matching the codes 0 to 3.
		return code >= 0 && code < values().length ? values()[code].name() : UNKNOWN.name();
	}
}
