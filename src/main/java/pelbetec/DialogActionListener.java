/*
 * Action listener that asks the hotkey configuration dialog it was built with to refresh on every
 * action event it receives.
 */
package pelbetec;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogActionListener implements ActionListener {
    final HotkeyConfigDialog dialog;

    DialogActionListener(final HotkeyConfigDialog pDialog3) {
        this.dialog = pDialog3;
    }

    public void actionPerformed(final ActionEvent pEvt) {
        HotkeyConfigDialog.refresh(this.dialog);
    }
}
