package feature.calendars.columns;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * A blank icon the size of an earnings period column's tooltip icon, so cells without the icon keep
 * their text aligned with those that have it.
 */
class SpacerIcon implements Icon {

	private final EarningsPeriodColumn column;

	SpacerIcon(EarningsPeriodColumn column) {
		this.column = column;
	}

	public void paintIcon(Component c, Graphics g, int x, int y) {
		// draws nothing: the icon only keeps the space of the tooltip icon
	}

	/**
	 * Both sizes are read from the column's tooltip icon on each call, so the spacer follows that
	 * icon if it changes.
	 */
	public int getIconWidth() {
		return EarningsPeriodColumn.getTooltipIcon(column).getIconWidth();
	}

	public int getIconHeight() {
		return EarningsPeriodColumn.getTooltipIcon(column).getIconHeight();
	}
}
