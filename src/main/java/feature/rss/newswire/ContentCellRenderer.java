package feature.rss.newswire;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import feature.rss.NewsItem;
import feature.rss.NewsUtil;

/**
 * Renders a newswire row's content: the item's time, source and headline, as the newswire shows
 * them, with its headline and date as tooltip.
 */
class ContentCellRenderer extends DefaultTableCellRenderer {
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		super.getTableCellRendererComponent(table, null, isSelected, hasFocus, row, column);
		if (value instanceof NewsItem) {
			NewsItem item = (NewsItem) value;
			setText(NewsUtil.formatTime(item) + "  " + item.getPolicy().getName() + " " + item.getTitle());
			setToolTipText(NewsUtil.getTooltip(item));
		} else {
			setText("");
			setToolTipText(null);
		}
		return this;
	}
}
