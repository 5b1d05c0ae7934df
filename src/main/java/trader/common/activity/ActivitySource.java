package trader.common.activity;

import jclient.Cell;

/**
 * Tells which of the session's orders belong to a window's activity beside those its filters pick.
 */
public abstract class ActivitySource {
    public abstract boolean contains(Cell order);

    /** A window whose activity holds only the orders its filters pick, the orders it made itself. */
    public static ActivitySource of(final Object owner) {
        return new ActivitySource() {
            public boolean contains(Cell order) {
                return false;
            }
        };
    }
}
