package feature.group;

import pelbetec.selection.Selection;

/**
 * Holds the selection of the active window group, so the group's windows follow it.
 */
public class GroupManager {
    private static final GroupManager INSTANCE = new GroupManager();

    private Selection selection;

    public static GroupManager getInstance() {
        return INSTANCE;
    }

    public Selection getSelection() {
        return selection;
    }

    public void setSelection(Selection selection) {
        this.selection = selection;
    }
}
