package feature.calendars.ui;

import javax.swing.Icon;

import jtable.basic.TextRenderer;

/**
 * Text renderer of the calendar cells that show an icon beside their text; the column sets the icon
 * of each cell it paints.
 */
public class IconCellRenderer extends TextRenderer {

	public IconCellRenderer(Icon icon) {
		setIcon(icon);
	}
}
