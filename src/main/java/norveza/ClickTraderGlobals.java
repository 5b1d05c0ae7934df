package norveza;

import javax.swing.JFrame;

/**
 * Base of the ClickTrader ladder's window. Holds the ladder's control flag, which the ladder's
 * lookups read: set (only while debugging the ladder), they stop at their first column.
 */
@SuppressWarnings("serial")
public class ClickTraderGlobals extends JFrame {
    /**
     * static, so one flag covers every ladder window in the process.
     */
    public static boolean controlFlag = false;

    public ClickTraderGlobals(String title) {
        super(title);
    }

    // The ladder's window as its columns see it; the ladder of a contract fills in its contract,
    // its orders and its short sales.
    private final pelbetec.ClickTraderHotkeyMgr hotkeyMgr = new pelbetec.ClickTraderHotkeyMgr();

    /** the window whose activity decides whether the ladder follows the mouse */
    public java.awt.Window getActivation() {
        // This frame itself.
        return this;
    }

    /** the ladder settings of the session */
    public ClickTraderConfig getConfig() {
        // Read from the client's settings on every call rather than kept by the window.
        return jclient.ClientContext.getInstance().getSettings().getTraderSettings().getClickTraderConfig();
    }

    public pelbetec.HotkeyMgr getHotkeyMgr() {
        return hotkeyMgr;
    }

    /** the contract the ladder trades; none in a window without one */
    public jclient.Instrument2 getInstrument() {
        // Subclasses with a contract return their own instrument.
        return jclient.Instrument2.NONE;
    }

    /** whether a sell from the ladder may be a short sale; not in a window without a contract */
    public boolean isAltSellAvailable() {
        // A window without a contract never offers a short sale.
        return false;
    }

    /** Places a limit order of the side ('1' buy, '2' sell) at the price; false where nothing is traded. */
    public boolean placeOrder(char side, double price) {
        // Always false here; ClickTraderWindow overrides it.
        return false;
    }
}
