package norveza;

/**
 * How the ladder acts on a click on a size: by hand (a click places or modifies the level's order),
 * or automatically through the configured cell action.
 */
public enum ClickTraderStatus {
	/**
	 * The config starts in MANUAL.
	 */
	MANUAL,
	AUTO
}
