package jclient;

/**
 * Names of a page's parts that other classes refer to.
 */
public final class Page {
	/**
	 * Holds only nested names and is never instantiated.
	 */
	private Page() {
	}

	/** The columns whose value a page can show as a row's tooltip. */
	public enum TooltipColumn {
		/** the bond's CUSIP */
		PMCUSIP
	}
}
