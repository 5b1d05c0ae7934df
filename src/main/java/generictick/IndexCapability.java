package generictick;

/**
 * Which index values the server gives for an index contract: ones it calculates, its native ones,
 * or both.
 */
public enum IndexCapability {
	/**
	 * hasIndex counts CALCULATED and CALCULATED_AND_NATIVE; isNativeIndex counts only NATIVE.
	 */
	CALCULATED, NATIVE, CALCULATED_AND_NATIVE
}
