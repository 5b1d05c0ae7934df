package norveza;

import javax.swing.JFrame;

/**
 * Base of the ClickTrader ladder's window. Holds the ladder's control flag, which the ladder's
 * lookups read: set (only while debugging the ladder), they stop at their first column.
 */
@SuppressWarnings("serial")
public class ClickTraderGlobals extends JFrame {
    public static boolean controlFlag = false;

    public ClickTraderGlobals(String title) {
        super(title);
    }
}
