package veldaren;

import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;

/**
 * Feature combo that adds Blade styling through a BladeComboBase delegate.
 */
public class BladeFeaturedComboUI extends FeatureComboUI {

	private ComboDelegate m_delegate;

	public BladeFeaturedComboUI() {
		super();
		m_delegate = new BladeComboBase();
	}

	/**
 	* fetches this combo ui's arrow button
 	*
 	* @return the arrow button
 	*/
	public JButton getArrowButton() {
		return m_delegate.getArrowButton();
	}

	/**
	 * installs the UI
	 *
	 * @param c the component to install the UI on
	 */
	@Override
	public void installUI(JComponent c) {
		// Superclass install runs first so that installActions has already registered the feature
		// actions before the delegate styles the component.
		super.installUI(c);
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
		JButton button = super.createArrowButton();
		// The delegate may restyle the button before the superclass installs it.
		m_delegate.configureArrowButton(button);
		return button;
	}

	/**
	 * sizes this combo UI's display
	 *
	 * @param theCombo a combo box
	 * @param size the predetermined size for this combo
	 * @see BladeEditableComboUI#sizeCombo
	 */
	public void sizeCombo(JComboBox theCombo,Dimension size) {
		m_delegate.sizeCombo(theCombo,size);
	}

	/**
	 * Reapplies the Blade font through the delegate; repaint is passed along unchanged.
	 */
	public void setFontDerived(boolean repaint) {
		m_delegate.refreshFont(repaint);
	}
}
