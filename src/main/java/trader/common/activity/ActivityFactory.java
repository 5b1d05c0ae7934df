package trader.common.activity;

import jclient.Cell;
import jclient.Instrument2;

import jsecdef.SecurityProvider;

/**
 * Makes the activity of a window that shows one security: the orders of that security.
 */
public final class ActivityFactory {
    private ActivityFactory() {
    }

    public static SecurityActivity create(SecurityProvider window) {
        return new SecurityActivity(window);
    }

    /** the activity of a window: the orders of the security it shows now */
    public static class SecurityActivity implements Activity {
        private final SecurityProvider window;

        SecurityActivity(SecurityProvider window) {
            this.window = window;
        }

        public boolean contains(Cell order) {
            Instrument2 security = window.getSecurity();
            // The window is asked on every call, so the activity follows the security it shows
            // now; no security matches no order.
            return security != null && security.equals(order.getInstrument());
        }
    }
}
