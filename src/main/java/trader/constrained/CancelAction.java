/*
 * Button action for the option dialog's Cancel button. While ConstrainedSlotFactory.disabled is
 * clear, it does nothing if the Cancel button is disabled. When the flag is set, it always
 * cancels.
 */
package trader.constrained;

import java.awt.event.ActionEvent;

import trader.action.TagAction;
import trader.common.tag.Tag;

class CancelAction extends TagAction {

    CancelAction(ConstrainedOptionDialog dialog, Tag tag) {
        super(tag);
        this.dialog = dialog;
    }

    @Override
    public void perform(ActionEvent evt) {
        ConstrainedOptionDialog d = dialog;
        if (!ConstrainedSlotFactory.disabled) {
            // This guard also covers the cancel key binding, because layoutDialog registers this
            // same Action object.
            if (!ConstrainedOptionDialog.getCancelButton(d).isEnabled()) return;
            d = dialog;
        }
        ConstrainedOptionDialog.runCancel(d);
    }

    final ConstrainedOptionDialog dialog;
}
