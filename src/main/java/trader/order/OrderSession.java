package trader.order;

import jclient.Cell;

/**
 * The orders of a session: the registry that tells which orders it takes, and the hotkeys run on
 * them (SUBMIT transmits one).
 */
public interface OrderSession {

    /** Which orders the session takes. */
    interface Registry {
        boolean accepts(Cell order);
    }

    Registry registry();

    void apply(Cell order, OrderHotkeys hotkey);
}
