package belvalio;

import jalrotor.TableStyle;

/** Settings of the account tables: whether amounts are shown converted to the base currency. */
public class TableSettings {
	private boolean m_convertToBase;

	public TableStyle getStyle() {
		// A new style is built on each call while converting; otherwise the shared default is
		// returned.
		return m_convertToBase ? new TableStyle(true) : TableStyle.DEFAULT;
	}

	/**
	 * Column locking is off for new settings.
	 */
	private boolean m_columnLock;

	/** Whether the user may lock columns of the pages in place. */
	public boolean isColumnLockEnabled() {
		return m_columnLock;
	}

	public void setColumnLockEnabled(boolean enabled) {
		m_columnLock = enabled;
	}
}
