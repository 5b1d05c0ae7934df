/*
 * Button action that forwards each perform event to the owning OptionsPanel's close step through
 * OptionsPanel.runClose.
 */
package trader.exercise;

import java.awt.event.ActionEvent;

import trader.action.TagAction;
import trader.common.tag.Tag;

class ExerciseCloseAction extends TagAction {

    ExerciseCloseAction(OptionsPanel _owner, Tag _tag) {
        super(_tag);
        OptionsPanel l_owner = _owner;
        owner = l_owner;
    }

    @Override
    public void perform(ActionEvent evt) {
        OptionsPanel.runClose(owner);
    }

    final OptionsPanel owner;
}
