package jtable.basic;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.table.JTableHeader;

/**
 * Makes a label look like a cell of a table's header.
 */
public final class RendererUtil {
	private RendererUtil() {
	}

	/** Header colours and font; the border given, or the look and feel's header cell border. */
	public static void configure(JLabel label, JTable table, int column, Border border) {
		JTableHeader header = table.getTableHeader();
		// Colours are copied only when the table has a header; otherwise the label keeps its own.
		if (header != null) {
			label.setForeground(header.getForeground());
			label.setBackground(header.getBackground());
		}
		// A null border falls back to the look and feel's header cell border.
		label.setBorder(border != null ? border : UIManager.getBorder("TableHeader.cellBorder"));
	}
}
