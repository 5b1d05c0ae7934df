package jclient.action;

import javax.swing.Action;

import trader.common.tag.DefaultLocationTag;

/**
 * The label of an action as menus show it: its name, or the activity's when it has none.
 */
public class ActionLabel {
    private final Action action;

    public ActionLabel(Action action) {
        this.action = action;
    }

    public String text() {
        // A null action, or an action without a name, falls back to the activity text.
        Object name = action != null ? action.getValue(Action.NAME) : null;
        return name != null ? name.toString() : DefaultLocationTag.ACTIVITY.text();
    }
}
