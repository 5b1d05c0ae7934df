package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

import trader.action.HotkeyMenuAction;
import trader.common.ClasspathIcon;

/**
 * An item of a trading submenu that runs a hotkey command, as its key does, and closes the
 * submenu.
 */
public class ActionMenuItem extends JMenuItem {
    public ActionMenuItem(final HotkeyMenuAction action, final TradingPopup popup, ClasspathIcon icon) {
        // A null icon gives an item with text only.
        super(action.getLabel(), icon == null ? null : icon.getIcon());
        addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Submenus close before the command runs, the same order ForwardedHotKey uses.
                popup.closeSubmenus();
                action.run();
            }
        });
    }
}
