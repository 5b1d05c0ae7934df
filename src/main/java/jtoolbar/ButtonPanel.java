package jtoolbar;

import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JPanel;

/**
 * A row of toolbar buttons. The active button is the one under the mouse or pressed; the default
 * is the first enabled one.
 */
class ButtonPanel extends JPanel {

	ButtonPanel() {
		// Left-aligned with no gaps; not opaque, so the toolbar behind shows through.
		super(new FlowLayout(FlowLayout.LEFT, 0, 0));
		setOpaque(false);
	}

	AbstractButton getActiveButton() {
		for (Component c : getComponents()) {
			if (c instanceof AbstractButton) {
				AbstractButton b = (AbstractButton) c;
				// The first button in component order that is rolled over or pressed; null when
				// none is.
				if (b.getModel().isRollover() || b.getModel().isPressed()) {
					return b;
				}
			}
		}
		return null;
	}

	AbstractButton getDefaultButton() {
		for (Component c : getComponents()) {
			// Non-button components are skipped; null when no button is enabled.
			if (c instanceof AbstractButton && c.isEnabled()) {
				return (AbstractButton) c;
			}
		}
		return null;
	}

	/** The buttons follow their actions' enabled state again, and the row is drawn anew. */
	static void update(ButtonPanel panel) {
		for (Component c : panel.getComponents()) {
			if (c instanceof AbstractButton) {
				Action action = ((AbstractButton) c).getAction();
				// Buttons without an action keep their current enabled state.
				if (action != null) {
					c.setEnabled(action.isEnabled());
				}
			}
		}
		// Laid out again before the repaint so a changed size is taken into account.
		panel.revalidate();
		panel.repaint();
	}
}
