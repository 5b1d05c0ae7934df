package pelbetec;

import jclient.ClientContext2;

import trader.common.tag.Tag;

/**
 * Closes the position of the selected row.
 */
public class ClosePositionAction extends HotkeyAction {
    public ClosePositionAction() {
        super(new Tag("Close_Position")); //$NON-NLS-1$
    }

    @Override
    public void perform(ClientContext2 frame) {
        frame.onClosePosition();
    }
}
