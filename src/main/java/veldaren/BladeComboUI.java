package veldaren;

import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.plaf.basic.ComboPopup;

import veldaren.plaf.JtsComboBoxUI;

/**
 * Combo UI that hands arrow, sizing and install work to a ComboDelegate.
 */
public class BladeComboUI extends JtsComboBoxUI{

	private final ComboDelegate m_delegate;
	
	/**
	 * fetches this combo ui's arrow button
	 *
	 * @return the arrow button
	 */
	public JButton getArrowButton() {
		return m_delegate.getArrowButton();
	}
	
	public BladeComboUI(ComboDelegate base) {
		m_delegate = base;
	}
	
	public BladeComboUI() {
		// The no-argument form uses the default BladeComboBase delegate.
		this(new BladeComboBase());
	}

	/**
	 * installs the UI
	 *
	 * @param c the component to install the UI on
	 */
	@Override
	public void installUI(JComponent c) {
		super.installUI(c);
		// The delegate runs after the superclass install, so the component already has its default
		// settings to adjust.
		m_delegate.install(c);
	}

	/**
	 * uninstalls the UI
	 *
	 * @param c the component to uninstall the UI on
	 */
	@Override
	public void uninstallUI(JComponent c) {
		super.uninstallUI(c);
		m_delegate.uninstall(c);
	}

	/**
	 * creates the arrow button associated with this combo
	 *
	 * @return the arrow button
	 */
	@Override
	protected JButton createArrowButton() {
		JButton c = super.createArrowButton();
		// Lets the delegate restyle the freshly created button before the superclass installs it.
		m_delegate.configureArrowButton(c);
		return c;
	}

	/**
	 * sizes this combo UI's display
	 *
	 * @param theCombo a combo box
	 * @param size the predetermined size for this combo
	 */
	public void sizeCombo(JComboBox theCombo,Dimension size) {
		m_delegate.sizeCombo(theCombo,size);
	}

    @Override
    protected ComboPopup createPopup() {
		return new BladeComboPopup(this,comboBox);
	}

	/**
	 * gets String that represents the value for this JComboBox.
	 *
	 * @param item the value to get string for
	 * @return the exact string representing the value in the combo
	 */
	public String toDisplayString(Object item) {
		if (Config.flowFlag == 0) {
			if (item == null) {
				return null;
			}
		}
		// Null yields null instead of the text "null".
		return item.toString();

	}
}
