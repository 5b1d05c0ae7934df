package feature.group;

import java.awt.Frame;

import belvalio.WindowGroup;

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

    /** iconifies every frame of the group */
    public void minimize(WindowGroup group) {
        for (Frame frame : Frame.getFrames()) {
            if (frame instanceof GroupableWindow && frame.isVisible() && ((GroupableWindow) frame).getGroup() == group) {
                frame.setState(Frame.ICONIFIED);
            }
        }
    }
}
