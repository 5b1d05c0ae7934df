package pelbetec;

import trader.common.tag.Tag;

/**
 * Checks the margin of the selected order; handled by the current tab.
 */
public class CheckMarginAction extends HotkeyAction {
    /**
     * The frame's order comes from runOnOrder; the handler also gets the client from getClient().
     */
    public CheckMarginAction() {
        super(new Tag("Check_Margin")); //$NON-NLS-1$
    }

    /** checks the margin of the order of the window's selected row with the command of the current tab */
    @Override
    public void perform(jclient.ClientContext2 frame) {
        // Runs on one order, unlike the selection-wide actions.
        runOnOrder(frame, new CheckMarginHandler(this, getClient()));
    }
}
