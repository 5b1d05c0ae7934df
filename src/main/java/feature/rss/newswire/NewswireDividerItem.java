/*
 * News item used as a separator row in the newswire table. It is built from an id, title and date,
 * passes null for two other fields, and uses the ALWAYS policy. It answers as a separator that is
 * never hot, important, clickable or draggable. Its painter hooks do nothing, its row priority is
 * 0 and its max priority is Integer.MAX_VALUE.
 */
package feature.rss.newswire;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Point;
import java.util.Date;

import javax.swing.JTable;

import feature.rss.NewsItem;

import jtable.basic.TableView;

import veldaren.table.CellPainter;

class NewswireDividerItem extends NewsItem implements CellPainter {

	public boolean isImportant() {
		return false;
	}

	public boolean isClickable() {
		return false;
	}

	public int getRowPriority(TableView view) {
		return 0;
	}

	public boolean isDraggable() {
		return false;
	}

	public int getMaxPriority(final JTable table, final Point point, final int rowIndex) {
		return Integer.MAX_VALUE;
	}

	public void decorate(final Component component, final int rowIndex) {
	}

	public void applyLayout(final Component c, final Container row, final Font font) {
	}

	public void paintDivider(final Component c, final int rowIndex) {
	}

	public NewswireDividerItem(String id, String title, Date pubDate) {
		super(id, title, null, null, pubDate, NewsPolicy.ALWAYS);
	}

	@Override
	public boolean isSeparator() {
		return true;
	}

	@Override
	public boolean isHot() {
		return false;
	}

}
