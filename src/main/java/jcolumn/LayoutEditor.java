package jcolumn;

import java.awt.Window;

import jclient.ClientContext;

/**
 * Edits a layout for a window: shows it in the session's layout dialog, then tells the caller the
 * edit is done.
 */
public class LayoutEditor {
    /** told when the edit of a layout ends */
    public interface Callback {
        void onEdited(Layout layout, boolean accepted);
    }

    private final Window owner;

    public LayoutEditor(Window owner) {
        this.owner = owner;
    }

    public void edit(Layout layout, Callback callback) {
        ClientContext.getInstance().getLayoutManager().showLayoutDialog(owner, layout, layout.getName());
        callback.onEdited(layout, true);
    }
}
