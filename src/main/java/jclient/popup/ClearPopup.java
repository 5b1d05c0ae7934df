package jclient.popup;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.text.JTextComponent;

import trader.common.tag.Tag;

/**
 * The popup of a text field whose item clears the field's text.
 */
public class ClearPopup extends JPopupMenu {
	private final JTextComponent target;

	public ClearPopup(JTextComponent target) {
		this.target = target;
		// The label is the Clear tag's display text.
		JMenuItem clear = new JMenuItem(new Tag("Clear").getDisplayText()); //$NON-NLS-1$
		clear.addActionListener(new ClearListener(this));
		add(clear);
	}

	/**
	 * Access for this package's listeners to the popup's field.
	 */
	static JTextComponent getTarget(ClearPopup popup) {
		return popup.target;
	}

	static void clear(ClearPopup popup) {
		popup.target.setText(""); //$NON-NLS-1$
	}
}
