package pelbetec;

import jclient.ClientContext2;

import trader.common.tag.Tag;

/**
 * Closes the percentage of each position of the selected account that the user enters.
 */
public class ClosePortionPositionsAction extends HotkeyAction {
    public static final ClosePortionPositionsAction INSTANCE = new ClosePortionPositionsAction();

    public ClosePortionPositionsAction() {
        super(new Tag("Close_Portion_Positions")); //$NON-NLS-1$
    }

    @Override
    public void perform(ClientContext2 frame) {
        // The frame asks for the percentage and does the closing.
        frame.onClosePortionPositions();
    }
}
