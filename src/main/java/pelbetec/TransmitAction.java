package pelbetec;

import trader.common.tag.Tag;

/**
 * Transmits an order through the session's trade service (TradeHotkeyHandler): from the keyboard the
 * order of the window's selected row, from a mouse hotkey the clicked one.
 */
public class TransmitAction extends HotkeyAction {
    public TransmitAction() {
        super(new Tag("Transmit")); //$NON-NLS-1$
    }

    @Override
    public void perform(jclient.ClientContext2 frame) {
        runOnOrder(frame, getClickHandler());
    }

    /**
     * A fresh handler on each call; perform uses the same kind of handler for keyboard presses.
     */
    @Override
    TradeHotkeyCallback getClickHandler() {
        return new TradeHotkeyHandler();
    }
}
