package talrenex.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Cell renderer of a tree table's expand/collapse buttons: a triangle pointing right for rows whose
 * rows are hidden, pointing down for rows whose rows are shown, and nothing for rows with none.
 * Smaller icons suit compact tables; a subclass may pick the triangle's colour.
 */
public class ExpandIconRenderer extends DefaultTableCellRenderer {
	private final int size;
	private Boolean expanded;

	public ExpandIconRenderer(boolean smallerIcons) {
		// The triangle is drawn in a box 7 or 9 pixels square.
		size = smallerIcons ? 7 : 9;
		setHorizontalAlignment(SwingConstants.CENTER);
		setIcon(new TriangleIcon());
	}

	/** Shows the cell's state: null for a row with no rows under it, else whether they are shown. */
	public void setExpanded(Boolean expanded) {
		this.expanded = expanded;
		// Clearing the text leaves only the icon in the cell.
		setText("");
	}

	/** The colour of the triangle drawn on the component. */
	protected Color getIconColor(JComponent component) {
		return Color.DARK_GRAY;
	}

	private class TriangleIcon implements Icon {
		public int getIconWidth() {
			return size;
		}

		public int getIconHeight() {
			return size;
		}

		public void paintIcon(Component c, Graphics g, int x, int y) {
			// A null state draws nothing, but the icon still takes up its width.
			if (expanded == null) {
				return;
			}
			// The colour is asked for the renderer itself, not for the component passed in.
			g.setColor(getIconColor(ExpandIconRenderer.this));
			if (expanded.booleanValue()) {
				// The triangle points down; with size 9 its corners are (x, y+2), (x+9, y+2) and
				// (x+4, y+7).
				g.fillPolygon(new int[] { x, x + size, x + size / 2 }, new int[] { y + size / 4, y + size / 4, y + size * 3 / 4 + 1 }, 3);
			} else {
				// The triangle points right; with size 9 its corners are (x+2, y), (x+7, y+4) and
				// (x+2, y+9).
				g.fillPolygon(new int[] { x + size / 4, x + size * 3 / 4 + 1, x + size / 4 }, new int[] { y, y + size / 2, y + size }, 3);
			}
		}
	}
}
