package jcolumn;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import trader.common.IconResource;

/**
 * Cell renderer label that columns append further pieces of text and icons to, each piece a
 * label of its own with its own tooltip. The pieces are cleared each time a cell is rendered.
 */
public class MultiTextRenderer extends JLabel implements TableCellRenderer, DecoratedRenderer {

	public MultiTextRenderer() {
		setOpaque(true);
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// One renderer paints every cell, so the pieces appended for the previous cell are dropped
		// before this one is set up.
		removeAll();
		setIcon(null);
		// A null value shows as empty text, not the word null.
		setText(value == null ? "" : value.toString());
		setFont(table.getFont());
		setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
		setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
		return this;
	}

	/** Appends a label with the text, in the renderer's font and colour. */
	public JLabel addText(String text) {
		JLabel label = new JLabel(text);
		label.setFont(getFont());
		label.setForeground(getForeground());
		// Transparent, so the renderer's own background shows through every piece, including the
		// selection colour.
		label.setOpaque(false);
		add(label);
		return label;
	}

	/** Appends a label with the text and the icon; the tooltip is shown over that label. */
	public JLabel addText(String text, IconResource icon, String tooltip) {
		JLabel label = addText(text);
		if (icon != null) {
			label.setIcon(icon.getIcon());
		}
		label.setToolTipText(tooltip);
		return label;
	}

	public boolean hasCustomFields() {
		return false;
	}

	/**
	 * The tooltip of the appended piece under the mouse, or null. The pieces were laid out when the
	 * cell was last painted; the event is in the table's coordinates and the renderer's bounds are
	 * those of the last painted cell.
	 */
	public String getTooltip(MouseEvent e, boolean previousFromIcon) {
		// Without appended pieces there is nothing to give a tooltip for.
		if (e == null || getComponentCount() == 0) {
			return null;
		}
		Point p = e.getPoint();
		Component table = e.getComponent();
		if (table instanceof JTable) {
			JTable t = (JTable) table;
			java.awt.Rectangle cell = t.getCellRect(t.rowAtPoint(p), t.columnAtPoint(p), false);
			// Moves the point into the cell's own coordinates, where the pieces' bounds lie; e.g.
			// the mouse at (130, 45) over a cell at (100, 32) gives (30, 13).
			p = new Point(p.x - cell.x, p.y - cell.y);
		}
		for (int i = 0; i < getComponentCount(); i++) {
			Component c = getComponent(i);
			// The first piece containing the point wins.
			if (c instanceof JLabel && c.getBounds().contains(p)) {
				return ((JLabel) c).getToolTipText();
			}
		}
		return null;
	}
}
