package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPopupMenu;

import trader.action.HotkeyActionWrapper;
import trader.common.IconSet;

/**
 * An icon button of a popup menu's button bar: it runs its command and closes the popup menu the
 * bar belongs to.
 */
public class PopupActionButton extends PinnedButton {
	public PopupActionButton(HotkeyActionWrapper action, final PopupButtonBar bar, IconSet icon) {
		super(action);
		setIcon(icon.icon());
		setRolloverIcon(icon.rolloverIcon());
		// The tooltip takes the action's text before that text is cleared, so the button shows
		// only the icon.
		setToolTipText(getText());
		setText(null);
		// Added after the action's own listener; Swing calls listeners last-added first, so the
		// menu hides before the command runs.
		addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The menu is read at click time and may be null.
				JPopupMenu menu = bar.getPopupMenu();
				if (menu != null) {
					menu.setVisible(false);
				}
			}
		});
	}
}
