package belvalio;

import jalrotor.TableStyle;

/** Settings of the account tables: whether amounts are shown converted to the base currency. */
public class TableSettings {
	private boolean m_convertToBase;

	public TableStyle getStyle() {
		return m_convertToBase ? new TableStyle(true) : TableStyle.DEFAULT;
	}
}
