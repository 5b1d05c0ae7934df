package jibtypes;

import jclient.Cell;
import jclient.Instrument2;

/**
 * Which of the combo order fields an order takes: the leg to fill first (a leg-in order of a combo
 * that can be legged into), the display size (any combo), and the second leg's conversion to a
 * market order (a leg-in order of a combo).
 */
public class OrderSettings {
    /** no order: none of the fields */
    public static final OrderSettings DEFAULT = new OrderSettings(false, false, false);

    private final boolean firstFillLeg;
    private final boolean displaySize;
    private final boolean convertToMarket;

    private OrderSettings(boolean firstFillLeg, boolean displaySize, boolean convertToMarket) {
        this.firstFillLeg = firstFillLeg;
        this.displaySize = displaySize;
        this.convertToMarket = convertToMarket;
    }

    public OrderSettings(Cell order) {
        // A null order, or one without an instrument, gives all three fields false, the same as
        // DEFAULT.
        Instrument2 instrument = order == null ? null : order.getInstrument();
        boolean combo = instrument != null && instrument.isCombo();
        // The order is non-null here, since combo is true only when an instrument was found.
        boolean legIn = combo && order.isLegInOrder();
        // The first fill leg also needs the combo to support legging in. A leg-in order on a combo
        // that does not support it gets only display size and convert to market.
        this.firstFillLeg = legIn && instrument.isLegInSupported();
        this.displaySize = combo;
        this.convertToMarket = legIn;
    }

    public boolean hasFirstFillLeg() {
        return firstFillLeg;
    }

    public boolean hasDisplaySize() {
        return displaySize;
    }

    public boolean hasConvertToMarket() {
        return convertToMarket;
    }
}
