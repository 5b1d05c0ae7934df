package veldaren;

import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;

/**
 * The part of a BladeComboUI that styles the combo, its arrow button and its size.
 */
interface ComboDelegate {

	void install(JComponent c);

	void uninstall(JComponent c);

	void configureArrowButton(JButton button);

	/**
	 * In BladeComboBase this is null before configureArrowButton and after uninstall, and
	 * refreshFont then does nothing.
	 */
	JButton getArrowButton();

	/** applies the look and feel's combo font to the installed combo again, repainting it if asked */
	void refreshFont(boolean repaint);

	void sizeCombo(JComboBox combo, Dimension size);
}
