/*
 * Button action for the option dialog's OK button; it runs the dialog's OK step, which saves the
 * prompt setting and closes the dialog.
 */
package trader.constrained;

import java.awt.event.ActionEvent;

import trader.action.TagAction;
import trader.common.tag.Tag;

class OkAction extends TagAction {
    final ConstrainedOptionDialog dialog;

    OkAction(ConstrainedOptionDialog dialog, Tag tag) {
        super(tag);
        this.dialog = dialog;
    }

    @Override
    public void perform(ActionEvent event) {
        ConstrainedOptionDialog.runOk(dialog);
    }
}
