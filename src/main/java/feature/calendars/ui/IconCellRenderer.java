package feature.calendars.ui;

import java.awt.Component;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import jtable.basic.TextRenderer;

/**
 * Text renderer of the calendar cells that show an icon beside their text; the column sets the icon
 * of each cell it paints.
 */
public class IconCellRenderer extends TextRenderer {

	public IconCellRenderer(Icon icon) {
		setIcon(icon);
	}

	/**
	 * True when the mouse of an event on a calendar table is over the icon of the cell under it, the
	 * cell laid out as painted; centered tells that the icon stands alone in the middle of the cell.
	 */
	public boolean isOverIcon(MouseEvent e, boolean centered) {
		// Only an event from a JTable has a cell to test.
		if (!(e.getSource() instanceof JTable)) {
			return false;
		}
		JTable table = (JTable) e.getSource();
		Point p = e.getPoint();
		int row = table.rowAtPoint(p);
		int col = table.columnAtPoint(p);
		if (row < 0 || col < 0) {
			return false;
		}
		// The renderer is prepared for this cell, so the label holds the text and icon it was
		// painted with.
		Component c = table.prepareRenderer(table.getCellRenderer(row, col), row, col);
		if (!(c instanceof JLabel) || ((JLabel) c).getIcon() == null) {
			return false;
		}
		JLabel label = (JLabel) c;
		Rectangle cell = table.getCellRect(row, col, false);
		Insets insets = label.getInsets();
		// The layout area is the cell less the label's insets: a cell 100 wide with insets of 2 on
		// each side gives an area 96 wide from x 2.
		Rectangle view = new Rectangle(insets.left, insets.top, cell.width - insets.left - insets.right,
				cell.height - insets.top - insets.bottom);
		Rectangle iconBounds = new Rectangle();
		// centered forces center alignment, so the bounds match an icon painted alone in the
		// middle.
		SwingUtilities.layoutCompoundLabel(label, label.getFontMetrics(label.getFont()), label.getText(),
				label.getIcon(), label.getVerticalAlignment(),
				centered ? SwingConstants.CENTER : label.getHorizontalAlignment(), label.getVerticalTextPosition(),
				label.getHorizontalTextPosition(), view, iconBounds, new Rectangle(), label.getIconTextGap());
		// The bounds come back relative to the cell; moving them by the cell origin puts them in
		// table coordinates, like the point.
		iconBounds.translate(cell.x, cell.y);
		return iconBounds.contains(p);
	}
}
