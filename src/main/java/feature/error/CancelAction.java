/*
 * Swing action bound to the dialog's cancel tag; performing it passes the stored dialog to
 * UserErrorDialog.handleCancel, which disposes that dialog.
 */
package feature.error;

import java.awt.event.ActionEvent;

import trader.action.BaseAction;
import trader.common.tag.Tag;

class CancelAction extends BaseAction {
    final UserErrorDialog dialog;
    CancelAction(UserErrorDialog dialog, Tag t) {
        super(t);
        this.dialog = dialog;
    }

    @Override
    public void perform(ActionEvent ev) {
        UserErrorDialog.handleCancel(dialog);
    }
}
