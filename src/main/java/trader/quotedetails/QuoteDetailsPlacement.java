package trader.quotedetails;

import belvalio.WindowConfiguration;

/**
 * Places the quote details window of a predefined layout: right of the favorites list, from the
 * bottom of the quote matrix row down to the news row.
 */
public class QuoteDetailsPlacement {

    /**
     * Sets the window's position and size from the offsets passed, then marks it to be restored
     * and group-snapped.
     */
    public static void applyLayout(WindowConfiguration window, int left, int top, int baseHeight,
            int matrixOffset, int watchlistOffset, int quoteHeight, int thumbOffset) {
        window.setX(left + quoteHeight);
        window.setY(top + baseHeight + matrixOffset);
        window.setWidth(watchlistOffset);
        window.setHeight(watchlistOffset + thumbOffset);
        window.setRestoreWindow(true);
        window.setGroupSnapped(true);
    }
}
