package trader.action;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

import ji18n.Language;

import jclient.ClientContext;

import trader.common.Features;

/**
 * The menu item that opens the hotkey settings of a feature's windows (the session's hotkeys, which
 * a feature's window takes where it binds none of its own).
 */
public class HotkeysAction {
    private final Features feature;

    public HotkeysAction(Features feature) {
        this.feature = feature;
    }

    public JMenuItem createMenuItem() {
        // The language text for "Hotkeys" plus an ellipsis, marking an item that opens a dialog.
        JMenuItem item = new JMenuItem(Language.get("Hotkeys") + "...");
        item.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Opens the session's hotkey manager settings over the main frame, whatever window
                // holds the item.
                pelbetec.ShowHotkeyPopup.showSettings(ClientContext.getMainFrame(), ClientContext.getInstance().getHotkeyManager());
            }
        });
        return item;
    }
}
