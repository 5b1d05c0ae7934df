package jtable.active;

import javax.swing.JTable;

/**
 * The active (live-updating) flag of a table; changes repaint the table and its header.
 */
public class ActiveState {
	private JTable table;
	private boolean active = true;

	public ActiveState(JTable table) {
		this.table = table;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		// After destroy, or when the value does not change, nothing is set or repainted.
		if (table == null || this.active == active) {
			return;
		}
		this.active = active;
		if (table.getTableHeader() != null) {
			table.getTableHeader().repaint();
		}
		table.repaint();
	}

	public void destroy() {
		// From now on setActive does nothing.
		table = null;
	}
}
