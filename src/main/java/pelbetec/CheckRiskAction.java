package pelbetec;

import trader.common.tag.Tag;

/**
 * Checks the risk of the selected orders; handled by the current tab.
 */
public class CheckRiskAction extends HotkeyAction {
    public CheckRiskAction() {
        super(new Tag("Check_Risk")); //$NON-NLS-1$
    }

    /** hands the window's selected records to the command of the current tab */
    @Override
    public void perform(jclient.ClientContext2 frame) {
        // The handler gets the frame as well as the action.
        runOnSelection(frame, new CheckRiskHandler(this, frame));
    }
}
