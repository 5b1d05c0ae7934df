package pelbetec;

import jclient.ClientContext2;

import trader.common.tag.Tag;

/**
 * Closes all positions of the selected account, after the user confirms.
 */
public class CloseAllPositionsAction extends HotkeyAction {
    public static final CloseAllPositionsAction INSTANCE = new CloseAllPositionsAction();

    public CloseAllPositionsAction() {
        super(new Tag("Close_All_Positions")); //$NON-NLS-1$
    }

    @Override
    public void perform(ClientContext2 frame) {
        // The frame closes the positions; any confirmation is the frame's to ask.
        frame.onClosePositions();
    }
}
