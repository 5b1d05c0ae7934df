package feature.rss.newswire;

import feature.rss.NewsItem;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellRenderer;

import jtable.basic.NonEditableColumn;
import jtable.basic.TableView;

import jutils.Log;

import feature.mt.client.Fonts;

import obtator.jutils.ColorUtils;

/**
 * Base newswire column: shades the selected row's background and bolds unread items.
 */
abstract class AbstractNewswireColumn extends NonEditableColumn<NewswirePageController, NewsItem> {
	abstract public String getText(NewsItem item);

	/** The newswire table's renderer of this column's cells. */
	public TableCellRenderer getRenderer(NewswirePageController dispatcher) {
		return getCellRenderer(null);
	}

	/** A click on the item's cell; gives the tooltip text to show, or null for none. */
	public String handleClick(NewswirePageController dispatcher, NewsItem item, MouseEvent mouseEvent) {
		return null;
	}

	/**
	 * The mouse resting on a news row of a newswire panel's table shows the row's floating tooltip,
	 * its headline over its body once the body has loaded, in place of a plain tool tip.
	 */
	@Override
	public String getTooltip(TableView view, Object row, MouseEvent e) {
		NewswirePanel panel = (NewswirePanel) SwingUtilities.getAncestorOfClass(NewswirePanel.class, (Component) e.getSource());
		if (panel == null || !(row instanceof NewsItem) || ((NewsItem) row).isPlaceholder()) {
			return null;
		}
		NewswireTooltip shown = NewswireTooltip.getInstance();
		if (shown == null || NewswireTooltip.getRow(shown) != row) {
			Log.execute(new RowTooltipTask(this, (NewsItem) row, e, NewswirePanel.getDispatcherOf(panel)));
		}
		return null;
	}

	public void renderCell(NewswirePageController dispatcher, NewsItem item, Component c, boolean selected, boolean contextual) {
		boolean bold = false;
		if (c instanceof JLabel) {
			JLabel lbl = (JLabel)c;
			// Compares by identity, so only the exact selected item instance is shaded.
			if (dispatcher.getSelectedItem() == item)
				lbl.setBackground(adjustColor(lbl.getBackground()));
		}
		bold = dispatcher.isUnread(item);
		if (bold)
			((Component)(c)).setFont(Fonts.bold(c.getFont()));
	}
	
	static Color adjustColor(Color color) {
		return ColorUtils.shade(color);
	}
}
