package pelbetec;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import ji18n.Language;

/**
 * The menu item that shows, in a popup, the hotkeys a window's manager binds: each key with the
 * action it runs.
 */
public class ShowHotkeyPopup {
    public static final ShowHotkeyPopup ACTION = new ShowHotkeyPopup();

    private ShowHotkeyPopup() {
    }

    public JMenuItem createItem(final HotkeyMgr hotkeys) {
        JMenuItem item = new JMenuItem(Language.get("Show_Hotkeys"));
        item.addActionListener(new ActionListener() {
            // The text is built at click time, so hotkeys changed after the item was made still
            // show.
            public void actionPerformed(ActionEvent e) {
                // A null parent places the dialog by the default frame, not over the window.
                JOptionPane.showMessageDialog(null, describe(hotkeys), Language.get("Show_Hotkeys"),
                        JOptionPane.INFORMATION_MESSAGE);
            }
        });
        return item;
    }

    /** One line a hotkey: its key, then what it does. */
    static String describe(HotkeyMgr hotkeys) {
        StringBuffer text = new StringBuffer();
        for (Iterator i = hotkeys.getHotkeys().iterator(); i.hasNext();) {
            Hotkey hotkey = (Hotkey) i.next();
            // A mouse hotkey shows its button and a key hotkey its key.
            Hotkey.Key key = hotkey.isMouse() ? hotkey.getMouse() : hotkey.getKey();
            // Every line ends in a newline, the last too; with no hotkeys the message is empty.
            text.append(key.getDisplayText()).append(": ").append(hotkey.getAction().getDisplayName()).append("\n");
        }
        return text.toString();
    }

    /** Opens the settings dialog of the manager's hotkeys over the window. */
    public static void showSettings(java.awt.Window owner, HotkeyMgr hotkeys) {
        new HotkeyConfigDialog(owner, hotkeys).setVisible(true);
    }
}
