package jfix;

/**
 * The text of an order's side code: '1' buys, '2' sells.
 */
public final class SideFormatter {
    private SideFormatter() {
    }

    public static String format(char side) {
        switch (side) {
            case '1':
                return Side.BUY.name();
            case '2':
                return Side.SELL.name();
            default:
                // An unknown code is shown as the character itself, so '5' becomes "5".
                return String.valueOf(side);
        }
    }
}
