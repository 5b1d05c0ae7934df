package pelbetec;

import jclient.ClientContext2;

import trader.common.tag.Tag;

/**
 * Deletes the selected rows of the current page.
 */
public class CancelAction extends HotkeyAction {
    public static final CancelAction INSTANCE = new CancelAction();

    public CancelAction() {
        super(new Tag("Cancel")); //$NON-NLS-1$
    }

    @Override
    public void perform(ClientContext2 frame) {
        // The frame decides which rows are selected and deletes them all.
        frame.onDeleteRows();
    }
}
