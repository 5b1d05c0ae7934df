package pelbetec;

import trader.common.tag.Tag;

/**
 * Clears the selected row of the main window's current page.
 */
public class ClearRowAction extends HotkeyAction {
    public static final ClearRowAction INSTANCE = new ClearRowAction();

    public ClearRowAction() {
        super(new Tag("Clear_Row")); //$NON-NLS-1$
    }

    @Override
    public void perform(jclient.ClientContext2 frame) {
        // Acts only on the selected row of the frame's current page.
        frame.onClearRow();
    }
}
