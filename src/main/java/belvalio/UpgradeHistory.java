package belvalio;

/** What the user was told about upgrades: whether the prompt ran, and how often the notice showed. */
public class UpgradeHistory {
	/**
	 * All flags start false, the count starts at 0, and the three notices start on.
	 */
	private boolean m_prompted;
	private boolean m_upgraded;
	private int m_count;
	private boolean m_insertPagesSortedUpgraded;
	private boolean m_autoEditOnFocusUpgraded;
	private boolean m_tickColorsUpgraded;
	private boolean m_notifyUpgrade = true;
	private boolean m_notifyTrading = true;
	private boolean m_notifyOrders = true;
	private boolean m_quoteMatrixInitialized;

	/** Whether the upgrade, trading and order notices are shown */
	public void setNotifyUpgrade(boolean notify) {
		m_notifyUpgrade = notify;
	}

	public void setNotifyTrading(boolean notify) {
		m_notifyTrading = notify;
	}

	public void setNotifyOrders(boolean notify) {
		m_notifyOrders = notify;
	}

	public boolean isPrompted() {
		return m_prompted;
	}

	public void setPrompted(boolean prompted) {
		m_prompted = prompted;
	}

	public boolean isUpgraded() {
		return m_upgraded;
	}

	public void setUpgraded(boolean upgraded) {
		m_upgraded = upgraded;
	}

	/** Number of times the upgrade notice was shown */
	public int getCount() {
		return m_count;
	}

	public void setCount(int count) {
		m_count = count;
	}

	/** The one-time upgrades of the UI settings below each run once; a done one is skipped */
	public boolean skipsPagesUpgrade() {
		// This reads the same flag as isInsertPagesSortedUpgraded; setting that flag is what makes
		// the upgrade skip.
		return m_insertPagesSortedUpgraded;
	}

	public boolean isInsertPagesSortedUpgraded() {
		return m_insertPagesSortedUpgraded;
	}

	public void setInsertPagesSortedUpgraded(boolean upgraded) {
		m_insertPagesSortedUpgraded = upgraded;
	}

	public boolean skipsAutoEditUpgrade() {
		// This reads the same flag as isAutoEditOnFocusUpgraded.
		return m_autoEditOnFocusUpgraded;
	}

	public boolean isAutoEditOnFocusUpgraded() {
		return m_autoEditOnFocusUpgraded;
	}

	public void setAutoEditOnFocusUpgraded(boolean upgraded) {
		m_autoEditOnFocusUpgraded = upgraded;
	}

	public boolean needsTickColorUpgrade() {
		// This is the inverse of the other checks: it is true until setTickColorsUpgraded(true) is
		// called.
		return !m_tickColorsUpgraded;
	}

	public boolean isTickColorsUpgraded() {
		return m_tickColorsUpgraded;
	}

	public void setTickColorsUpgraded(boolean upgraded) {
		m_tickColorsUpgraded = upgraded;
	}

	/** Settings already upgraded keep their own P&L choice instead of taking the column's */
	public boolean skipsPnlUpgrade() {
		// This reads the general upgraded flag, so setUpgraded(true) also skips the P&L upgrade.
		return m_upgraded;
	}

	/** Set once a quote matrix held a symbol, so later loads skip the scan for one */
	public boolean isQuoteMatrixInitialized() {
		return m_quoteMatrixInitialized;
	}

	public void setQuoteMatrixInitialized(boolean initialized) {
		m_quoteMatrixInitialized = initialized;
	}

	private boolean m_scannerLayoutUpgraded;

	/** Whether the user was offered the scanner's new default layout */
	public boolean isScannerLayoutUpgraded() {
		return m_scannerLayoutUpgraded;
	}

	public void setScannerLayoutUpgraded(boolean upgraded) {
		m_scannerLayoutUpgraded = upgraded;
	}

	/**
	 * The field stores the inverse of "needs default columns", so its default of false means
	 * defaults are still needed.
	 */
	private boolean m_quoteDetailsColumnsSet;

	/** Until the quote details table was first laid out, it shows only the required columns of its layout */
	public boolean needsDefaultColumns() {
		return !m_quoteDetailsColumnsSet;
	}

	public void setNeedsDefaultColumns(boolean needed) {
		// The value is stored negated: setNeedsDefaultColumns(false) marks the columns as set.
		m_quoteDetailsColumnsSet = !needed;
	}
}
