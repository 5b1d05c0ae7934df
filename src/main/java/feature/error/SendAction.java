package feature.error;

import java.awt.event.ActionEvent;

import trader.action.BaseAction;
import trader.common.tag.Tag;

/**
 * Send button action; it forwards to UserErrorDialog.handleSend.
 */
class SendAction extends BaseAction {
    final UserErrorDialog dialog;
    SendAction(UserErrorDialog dialog, Tag t) {
        super(t);
        this.dialog = dialog;
    }

    @Override
    public void perform(ActionEvent ev) {
        UserErrorDialog.handleSend(dialog);
    }
}
