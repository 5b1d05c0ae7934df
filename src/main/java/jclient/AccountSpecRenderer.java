/*
 * Draws the account combo's cells, showing each AccountSpec by its display name and any other
 * value as the default renderer would.
 */
package jclient;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import jalrotor.defaults.AccountSpec;

/**
 * Shows each account of the account shares window's combo by its display name.
 */
class AccountSpecRenderer extends DefaultListCellRenderer {
	final AccountSharesWindow window;

	AccountSpecRenderer(AccountSharesWindow window) {
		this.window = window;
	}

	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		// Other values, such as null for an empty combo, pass through unchanged to the default
		// renderer.
		Object text = value instanceof AccountSpec ? ((AccountSpec) value).getDisplayName() : value;
		return super.getListCellRendererComponent(list, text, index, isSelected, cellHasFocus);
	}
}
