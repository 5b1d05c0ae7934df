package veldaren.plaf;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicComboBoxUI;

/**
 * The application's combo box delegate; combos are not opaque so their parent shows around them.
 */
public class JtsComboBoxUI extends BasicComboBoxUI {

	/**
	 * Each combo gets its own delegate, as BasicComboBoxUI keeps per-combo state.
	 */
	public static ComponentUI createUI(JComponent c) {
		return new JtsComboBoxUI();
	}

	@Override
	public void installUI(JComponent c) {
		super.installUI(c);
		c.setOpaque(false);
	}

	/** the keyboard actions are installed through installActions, which subclasses extend */
	@Override
	protected void installKeyboardActions() {
		// Routing through installActions lets a subclass add key bindings while keeping the
		// standard ones.
		installActions();
	}

	/** installs the standard keyboard actions of a combo */
	protected void installActions() {
		super.installKeyboardActions();
	}
}
