package pelbetec;

import jclient.ClientContext2;

import trader.common.tag.Tag;

/**
 * Inserts a blank row into the current page.
 */
public class InsertBlankRowAction extends HotkeyAction {
    public static final InsertBlankRowAction INSTANCE = new InsertBlankRowAction();

    public InsertBlankRowAction() {
        super(new Tag("Insert_Row")); //$NON-NLS-1$
    }

    @Override
    public void perform(ClientContext2 frame) {
        // Where the blank row goes in the current page is left to the frame.
        frame.onInsertRow();
    }
}
