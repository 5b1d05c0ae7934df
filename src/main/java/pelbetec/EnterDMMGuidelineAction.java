package pelbetec;

import trader.common.tag.Tag;

/**
 * Enters the DMM guideline for the selected records; handled by the current tab.
 */
public class EnterDMMGuidelineAction extends HotkeyAction {
    public EnterDMMGuidelineAction() {
        super(new Tag("Enter_DMM_Guideline")); //$NON-NLS-1$
    }

    /** hands the window's selected records to the command of the current tab */
    @Override
    public void perform(jclient.ClientContext2 frame) {
        // Hands the selected records over together with the action.
        runOnSelection(frame, new EnterDMMGuidelineHandler(this));
    }
}
