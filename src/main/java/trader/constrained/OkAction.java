package trader.constrained;

import java.awt.event.ActionEvent;

import trader.action.TagAction;
import trader.common.tag.Tag;

class OkAction extends TagAction {
    final ConstrainedOptionDialog dialog;

    OkAction(ConstrainedOptionDialog _dialog, Tag _tag) {
        super(_tag);
        ConstrainedOptionDialog l_dialog = _dialog;
        dialog = l_dialog;
    }

    @Override
    public void perform(ActionEvent actionevent) {
        // Closes the dialog and keeps the selected option.
        ConstrainedOptionDialog.runOk(dialog);
    }
}
