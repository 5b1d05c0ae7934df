package veldaren;

import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.ToolTipManager;

import trader.common.Resources;

/**
 * A small info icon beside a label; its tooltip tells more about the label.
 */
public class InfoButton extends JLabel {

	private InfoButton(String text) {
		super(text, Resources.INFO_ICON, LEADING);
	}

	public static InfoButton create(String text) {
		return new InfoButton(text);
	}

	/**
	 * An info button drawn by a cell renderer is no live component: a click on its cell shows the
	 * cell's tooltip at once, as a hover over a live one would after a while.
	 */
	public static void handleClick(MouseEvent e) {
		ToolTipManager manager = ToolTipManager.sharedInstance();
		int delay = manager.getInitialDelay();
		// A zero delay makes mouseMoved show the tip at once; the old delay is restored right
		// after, so other tooltips keep it.
		manager.setInitialDelay(0);
		manager.mouseMoved(e);
		manager.setInitialDelay(delay);
	}
}
