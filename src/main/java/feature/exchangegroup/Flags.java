package feature.exchangegroup;

/**
 * The control flag the exchange group request and response classes read; false, the normal
 * path, unless set.
 */
public class Flags {
	/**
	 * One process-wide setting; a change reaches every reader of this class.
	 */
	public static boolean skipChecks;
}
