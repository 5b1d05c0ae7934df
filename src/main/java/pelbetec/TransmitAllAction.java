package pelbetec;

import trader.common.tag.Tag;

/**
 * Transmits all orders of the current page; handled by the current tab.
 */
public class TransmitAllAction extends HotkeyAction {
    /**
     * No perform override; the inherited handling passes the command on.
     */
    public TransmitAllAction() {
        super(new Tag("Transmit_All")); //$NON-NLS-1$
    }
}
