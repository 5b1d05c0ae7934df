/*
 * Action listener that hides its popup dialog on every action event it receives.
 */
package jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import qmor.ap.PopupDialog;

class HideOnAction implements ActionListener {

    final PopupDialog dialog;

    HideOnAction(PopupDialog popupDialog) {
        dialog = popupDialog;
    }

    public void actionPerformed(ActionEvent event) {
        dialog.setVisible(false);
    }
}
