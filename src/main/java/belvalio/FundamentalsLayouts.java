package belvalio;

import jcolumn.Layout;

/** The layouts of the fundamentals window's tables (overview, financials, analysts, ownership), as the configure dialog lists them */
public class FundamentalsLayouts {
	/**
	 * Each layout is made once and is final, so each getter always returns the same instance. The
	 * strings are the layout names.
	 */
	private final Layout overview = new Layout("Overview");
	private final Layout financials = new Layout("Financials");
	private final Layout analyst = new Layout("Analyst");
	private final Layout ownership = new Layout("Ownership");

	public Layout getOverviewLayout() {
		return overview;
	}

	public Layout getFinancialsLayout() {
		return financials;
	}

	public Layout getAnalystLayout() {
		return analyst;
	}

	public Layout getOwnershipLayout() {
		return ownership;
	}
}
