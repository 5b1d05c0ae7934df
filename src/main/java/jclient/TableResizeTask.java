/*
 * Sizes a table's container to fit the table at 20 rows, within the usable area of its screen. It
 * then adjusts any enclosing SettingsSplitPane, shows the container if it is hidden and restores
 * the table's own visible row count.
 */
package jclient;

import java.awt.Dimension;

import javax.swing.SwingUtilities;

import jutils.Log;
import trader.workspace.predefined.Screens;
import veldaren.SettingsSplitPane;

class TableResizeTask implements Runnable {
	final CustomTable table;
	final ClientContext2 container;

	TableResizeTask(CustomTable table, ClientContext2 container) {
		this.table = table;
		this.container = container;
	}

	@Override
	public void run() {
		final boolean isBatch = ClientContext.batchMode != 0;
		final int visibleRows = table.getVisibleRowCount();
		// Set to 20 rows only while sizing, so the measurements below cover 20 rows; the saved
		// count is restored at the end.
		table.setVisibleRowCount(20);

		final Dimension pref = table.getPreferredScrollableViewportSize();
		final Dimension maxSize = table.getPreferredSize();

		Dimension titleSize = maxSize;

		if (!isBatch) {
			// Widens the viewport to the table's full preferred width, so the measured width
			// covers every column.
			if (maxSize.width > pref.width) {
				pref.width = maxSize.width;
				table.setPreferredScrollableViewportSize(pref);
			}
			table.invalidate();
			titleSize = container.getPreferredSize();
		}

		// Adds 20 pixels of width, then each side is clamped to the screen's usable size: a width
		// of 900 becomes 920, which stays on a 1280-wide screen but is cut to 800 on an 800-wide
		// one.
		titleSize.width += 20;
		final Dimension titleLocation = Screens.getInstance().screenFor(
			container.getBounds()).getUsableSize();

		if (isBatch) {
			if (titleSize.width > titleLocation.width)
				titleSize.height = titleLocation.height;
		}
		else {
			if (titleSize.width > titleLocation.width)
				titleSize.width = titleLocation.width;

			if (titleSize.height > titleLocation.height)
				titleSize.height = titleLocation.height;
		}

		container.setSize(titleSize);

		final SettingsSplitPane splitPane = (SettingsSplitPane)SwingUtilities.getAncestorOfClass(SettingsSplitPane.class, table);
		if (!isBatch) {
			if (splitPane != null) {
				// Places the divider just below the left component's preferred height plus the
				// divider's own size.
				splitPane.setDividerLocation(splitPane.getLeftComponent().getPreferredSize().height + splitPane.getDividerSize());
				splitPane.resetToPreferredSizes();
			}

			Log.fitOnScreen(container);
		}

		if (!isBatch) {
			if (!container.isVisible())
				container.setVisible(true);
		}

		table.setVisibleRowCount(visibleRows);
	}
}
