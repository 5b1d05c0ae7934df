package jcolumn;

import java.awt.Window;

/**
 * Edits a layout for a window: shows it in the layout dialog, then tells the caller whether the
 * edit was accepted.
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
        // The dialog is modal, so the callback runs only after it closes, with true only when OK
        // was pressed.
        callback.onEdited(layout, new LayoutDialog(owner, layout, layout.getName()).showDialog());
    }
}
