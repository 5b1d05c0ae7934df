package pelbetec;

import trader.common.tag.Tag;

/**
 * Opens the blotter for the selected records; handled by the current tab.
 */
public class OpenBlotterAction extends HotkeyAction {
    /**
     * Shared instance; the main window's command list uses this one.
     */
    public static final OpenBlotterAction INSTANCE = new OpenBlotterAction();

    public OpenBlotterAction() {
        super(new Tag("Open_Blotter")); //$NON-NLS-1$
    }

    /** hands the window's selected records to the command of the current tab */
    @Override
    public void perform(jclient.ClientContext2 frame) {
        // A new handler is made for each press, bound to this action.
        runOnSelection(frame, new OpenBlotterHandler(this));
    }
}
