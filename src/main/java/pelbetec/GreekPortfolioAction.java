package pelbetec;

import trader.common.tag.Tag;

/**
 * Shows the Greek portfolio of the selected records; handled by the current tab.
 */
public class GreekPortfolioAction extends HotkeyAction {
    public GreekPortfolioAction() {
        super(new Tag("Greek_Portfolio")); //$NON-NLS-1$
    }

    /** hands the window's selected records to the command of the current tab */
    @Override
    public void perform(jclient.ClientContext2 frame) {
        // Hands the selected records over together with the action.
        runOnSelection(frame, new GreekPortfolioHandler(this));
    }
}
