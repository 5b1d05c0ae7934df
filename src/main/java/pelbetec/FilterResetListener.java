/*
 * Action listener that resets the filter panel of the hotkey configuration dialog it holds, for
 * any action event it receives.
 */
package pelbetec;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FilterResetListener implements ActionListener {

    FilterResetListener(final HotkeyConfigDialog pDialog2) {
        this.dialog = pDialog2;
    }

    public void actionPerformed(final ActionEvent pEvt2) {
        HotkeyConfigDialog.getFilterPanel(this.dialog).reset();
    }

    final HotkeyConfigDialog dialog;
}
