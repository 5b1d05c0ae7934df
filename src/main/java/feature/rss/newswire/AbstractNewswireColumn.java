package feature.rss.newswire;

import feature.rss.NewsItem;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;

import jtable.basic.NonEditableColumn;

import trader.common.FontUtils;

import obtator.jutils.ColorUtils;

/**
 * Base newswire column: shades the selected row's background and bolds unread items.
 */
abstract class AbstractNewswireColumn extends NonEditableColumn<Dispatcher, NewsItem> {
	abstract public String getText(NewsItem item);

	@Override
	public void renderCell(Dispatcher dispatcher, NewsItem item, Component c, boolean selected, boolean contextual) {
		boolean bold = false;
		if (c instanceof JLabel) {
			JLabel lbl = (JLabel)c;
			// Compares by identity, so only the exact selected item instance is shaded.
			if (dispatcher.getSelectedItem() == item)
				lbl.setBackground(adjustColor(lbl.getBackground()));
		}
		bold = dispatcher.isUnread(item);
		if (bold)
			((Component)(c)).setFont(FontUtils.bold(c.getFont()));
	}
	
	static Color adjustColor(Color color) {
		return ColorUtils.shade(color);
	}
}
