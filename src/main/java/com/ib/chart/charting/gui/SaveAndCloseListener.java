/*
 * A button listener that saves the customize dialog's settings and then closes the dialog.
 */
package com.ib.chart.charting.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveAndCloseListener implements ActionListener {
    final CustomizeDialog owner;

    SaveAndCloseListener( final CustomizeDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed( ActionEvent e) {
        // The handled flag is set before saving, so a second action event does nothing instead of
        // saving and closing a second time.
        if (!CustomizeDialog.isHandled( owner)) {
            CustomizeDialog.setHandled( owner, true);
            CustomizeDialog.saveSettings( owner);
            CustomizeDialog.closeDialog( owner);
        }
    }
}
