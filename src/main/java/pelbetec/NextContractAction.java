package pelbetec;

import trader.common.tag.Tag;

/**
 * Moves the selected rows on to the next contract of their series (the next expiry); handled by
 * the current tab.
 */
public class NextContractAction extends HotkeyAction {
    public NextContractAction() {
        super(new Tag("Next_Contract")); //$NON-NLS-1$
    }

    /** how many contracts of the series the rows move on: to the very next one */
    static int getOffset() {
        return 1;
    }

    /** hands the window's selected records to the command of the current tab */
    @Override
    public void perform(jclient.ClientContext2 frame) {
        // A new handler is made for each press, so none is shared between selections.
        runOnSelection(frame, new NextContractHandler(this));
    }
}
