package jtable.basic;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;

/**
 * Renders a column header: the header value centred, in the header's font and colours, with the
 * look and feel's header border.
 */
public class HeaderRenderer extends DefaultTableCellRenderer {

	public HeaderRenderer() {
		setHorizontalAlignment(SwingConstants.CENTER);
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// A null value shows as an empty header, not the text "null".
		setText(value == null ? "" : value.toString());
		JTableHeader header = table == null ? null : table.getTableHeader();
		// Without a table or header, the font and colours of the previous call stay, as one
		// component serves every header.
		if (header != null) {
			setFont(header.getFont());
			setForeground(header.getForeground());
			setBackground(header.getBackground());
		}
		// Looked up on each call, so a change of look and feel is picked up.
		setBorder(UIManager.getBorder("TableHeader.cellBorder"));
		return this;
	}
}
