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

    /** Places an order of the combo with the creator's side, size and price: SUBMIT transmits it. */
    default void place(jalrorio.ComboBuilder combo, jclient.OrderCreator spec) {
        // The order takes the combo's instrument and the creator's source.
        Cell order = new Cell(combo.getInstrument(), spec.getSource());
        order.setSide(spec.getSide());
        order.setQuantity(spec.getQuantity());
        // Double.MAX_VALUE marks no price; the order then gets no limit price.
        if (spec.getPrice() != Double.MAX_VALUE) {
            order.setLimitPrice(spec.getPrice());
        }
        // Applied last, once side, size and price are set.
        apply(order, OrderHotkeys.SUBMIT);
    }
}
