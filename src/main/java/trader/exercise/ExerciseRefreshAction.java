/*
 * Button action that forwards each perform event to the owning OptionsPanel's refresh step through
 * OptionsPanel.runRefresh.
 */
package trader.exercise;

import java.awt.event.ActionEvent;

import trader.action.TagAction;
import trader.common.tag.Tag;

class ExerciseRefreshAction extends TagAction {

    ExerciseRefreshAction(OptionsPanel _owner, Tag _tag) {
        super(_tag);
        OptionsPanel l_owner = _owner;
        owner = l_owner;
    }

    @Override
    public void perform(ActionEvent evt) {
        OptionsPanel.runRefresh(owner);
    }

    final OptionsPanel owner;
}
