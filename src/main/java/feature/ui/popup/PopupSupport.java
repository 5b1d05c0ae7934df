package feature.ui.popup;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

/**
 * Drops down a combo's list once it is on screen, so the user can pick at once.
 */
public class PopupSupport {
	public static void showPopup(final JComboBox combo) {
		// Deferred to the event queue so the combo can be laid out and shown first; if it is still
		// not showing then, nothing happens.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				if (combo.isShowing()) {
					combo.requestFocusInWindow();
					combo.showPopup();
				}
			}
		});
	}
}
