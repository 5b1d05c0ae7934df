package pelbetec;

import trader.common.tag.Tag;

/**
 * Shows the order wizard for the selected records; handled by the current tab.
 */
public class ShowOrderWizardAction extends HotkeyAction {
    public ShowOrderWizardAction() {
        super(new Tag("Show_Order_Wizard")); //$NON-NLS-1$
    }
}
