package veldaren;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;

/**
 * Default combo style: flat arrow button, optional text and background colors, and a combo sized
 * to its content plus the arrow.
 */
public class BladeComboBase implements ComboDelegate {

	/** Colors applied to the combo on install; null leaves the look and feel's. */
	public static class Colors {
		private Color textColor;
		private Color backgroundColor;

		public void setTextColor(Color c) {
			textColor = c;
		}

		public void setBackgroundColor(Color c) {
			backgroundColor = c;
		}

		public Color getTextColor() {
			return textColor;
		}

		public Color getBackgroundColor() {
			return backgroundColor;
		}
	}

	private final Colors colors = new Colors();
	private JButton arrowButton;
	/**
	 * Also applied to an arrow button configured later, so setActive may be called before the
	 * arrow exists.
	 */
	private boolean active = true;

	public Colors getColors() {
		return colors;
	}

	/**
	 * Colors changed after this call take effect only at the next install.
	 */
	public void install(JComponent c) {
		installOn(c);
	}

	public void installOn(JComponent c) {
		if (colors.getTextColor() != null) {
			c.setForeground(colors.getTextColor());
		}
		if (colors.getBackgroundColor() != null) {
			c.setBackground(colors.getBackgroundColor());
		}
	}

	public void uninstall(JComponent c) {
		// Only the arrow is forgotten. Colors set on the combo stay, and setActive and refreshFont
		// do nothing until configureArrowButton runs again.
		arrowButton = null;
	}

	public void configureArrowButton(JButton button) {
		arrowButton = button;
		button.setFocusable(false);
		button.setBorderPainted(false);
		button.setEnabled(active);
	}

	public JButton getArrowButton() {
		return arrowButton;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean b) {
		active = b;
		if (arrowButton != null) {
			arrowButton.setEnabled(b);
		}
	}

	/** Fixes the combo at the content size plus its insets and the arrow button. */
	public void sizeCombo(JComboBox combo, Dimension size) {
		Insets in = combo.getInsets();
		// Before an arrow is configured it adds no width. Example: content 80x18, insets 2 on each
		// side and a 16-wide arrow give 100x22.
		int arrow = arrowButton == null ? 0 : arrowButton.getPreferredSize().width;
		Dimension d = new Dimension(size.width + in.left + in.right + arrow,
				size.height + in.top + in.bottom);
		combo.setPreferredSize(d);
		// Maximum equals preferred, so a box layout will not stretch the combo.
		combo.setMaximumSize(d);
		combo.revalidate();
	}

	/** the combo the delegate is installed on is the arrow button's parent */
	public void refreshFont(boolean repaint) {
		// Does nothing until the arrow button is configured and added to the combo.
		java.awt.Container combo = arrowButton == null ? null : arrowButton.getParent();
		if (combo != null) {
			combo.setFont(javax.swing.UIManager.getFont("ComboBox.font"));
			if (repaint) {
				combo.repaint();
			}
		}
	}
}
