package jutils;

/**
 * What an add did to the collection it was asked of: NO_CHANGE when the collection stayed as it
 * was.
 */
public enum AddResult {
	/**
	 * The only value declared; callers cannot tell other outcomes apart.
	 */
	NO_CHANGE
}
