/*
 * Renders a column header as two centered lines of HTML, the texts of two columns; each setter
 * rebuilds the label's text, and the same label is returned for every header cell, taking the
 * header's font and color when asked.
 */
package jclient;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

import jcolumn.Column;

/**
 * A column header of two lines: the header text of one column over that of another. A missing
 * column leaves its line empty.
 */
public class TwoLineHeaderRenderer extends JLabel implements TableCellRenderer {
	private String topText;
	private String bottomText;

	public TwoLineHeaderRenderer(Column top, Column bottom) {
		topText = top == null ? null : top.getHeaderText();
		bottomText = bottom == null ? null : bottom.getHeaderText();
		setHorizontalAlignment(SwingConstants.CENTER);
		setBorder(UIManager.getBorder("TableHeader.cellBorder"));
		updateText();
	}

	public String getTopText() {
		return topText;
	}

	public void setTopText(String text) {
		topText = text;
		updateText();
	}

	public String getBottomText() {
		return bottomText;
	}

	public void setBottomText(String text) {
		bottomText = text;
		updateText();
	}

	private void updateText() {
		setText("<html><center>" + escape(topText) + "<br>" + escape(bottomText) + "</center></html>");
	}

	private static String escape(String text) {
		// A null line becomes a non-breaking space so the label keeps both lines; "&" is replaced
		// first so the "&lt;" made next is not escaped again: "a<b" gives "a&lt;b".
		return text == null ? "&nbsp;" : text.replace("&", "&amp;").replace("<", "&lt;");
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		// With no table or header, the label keeps the font and color it had.
		if (table != null && table.getTableHeader() != null) {
			setFont(table.getTableHeader().getFont());
			setForeground(table.getTableHeader().getForeground());
		}
		return this;
	}
}
