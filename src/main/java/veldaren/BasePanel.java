package veldaren;

import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * Plain panel of the program's windows; subclasses add their components, then call initialize.
 */
public class BasePanel extends JPanel {

	/**
	 * Keeps the panel at the height its components need when a box layout stretches it, while its
	 * width may still grow.
	 */
	protected void initialize() {
		// The preferred height is read only here, so this must run after the subclass has added
		// its components.
		Dimension preferred = getPreferredSize();
		setMaximumSize(new Dimension(Integer.MAX_VALUE, preferred.height));
	}
}
