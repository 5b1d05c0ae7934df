package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import trader.common.data.table.DataTable;

/**
 * Turns the showing of prices with commas on or off as the item is checked, and has the item's
 * table show its prices again.
 */
class FormatPricesListener implements ActionListener {
	private final FormatPricesMenuItem item;

	FormatPricesListener(FormatPricesMenuItem item) {
		this.item = item;
	}

	public void actionPerformed(ActionEvent e) {
		// Swing has already toggled the check mark, so the setting follows the item's new state.
		FormatPricesMenuItem.getClientOf(item).getSettings().getDisplaySettings().setFormatPricesWithCommas(item.isSelected());
		DataTable table = FormatPricesMenuItem.getTable(item);
		// With no table bound, only the setting changes.
		if (table != null)
			table.repaint();
	}
}
