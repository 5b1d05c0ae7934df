package veldaren;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Plain text labels of the panels, left-aligned.
 */
public class Labels {
	/**
	 * The class holds only a static factory and has no instances.
	 */
	private Labels() {
	}

	public static JLabel create(String text) {
		return new JLabel(text, SwingConstants.LEFT);
	}
}
