package jtoolbar;

import javax.swing.AbstractButton;
import javax.swing.SwingConstants;

/**
 * The look of a stacked toolbar button: the main window's toolbar button with the icon centred
 * above the label.
 */
class StackedButtonUI extends MainWinToolbarButtonUI {

	@Override
	public void installDefaults(AbstractButton b) {
		// These are set after the superclass defaults, so they win over whatever those set.
		super.installDefaults(b);
		b.setHorizontalTextPosition(SwingConstants.CENTER);
		b.setVerticalTextPosition(SwingConstants.BOTTOM);
	}
}
