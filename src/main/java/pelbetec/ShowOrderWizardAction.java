package pelbetec;

import trader.common.tag.Tag;

/**
 * Shows the order wizard for the selected records; handled by the current tab.
 */
public class ShowOrderWizardAction extends HotkeyAction {
    public ShowOrderWizardAction() {
        super(new Tag("Show_Order_Wizard")); //$NON-NLS-1$
    }

    /** hands the window's selected records to the command of the current tab */
    @Override
    public void perform(jclient.ClientContext2 frame) {
        // A new handler for each press, bound to this action and to the frame the key was pressed
        // in.
        runOnSelection(frame, new ShowOrderWizardHandler(this, frame));
    }
}
