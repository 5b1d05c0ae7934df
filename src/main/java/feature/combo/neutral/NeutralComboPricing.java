package feature.combo.neutral;

import java.util.Map;
import java.util.WeakHashMap;

import jclient.Cell;

/**
 * Keeps the limit price entered for a delta-neutral combo order, with the combo context it was
 * entered in, so its legs are priced from it.
 */
public final class NeutralComboPricing {
    /**
     * Weak keys drop a cell's entries once the cell is unreachable elsewhere, so these maps never
     * keep cells alive.
     */
    private static final Map prices = new WeakHashMap();
    private static final Map contexts = new WeakHashMap();

    private NeutralComboPricing() {
    }

    /**
     * Both maps change within one class-locked call, so a reader never pairs one entry's price
     * with another's context.
     */
    public static synchronized void updateLegs(Cell cell, double price, Object comboContext) {
        prices.put(cell, Double.valueOf(price));
        contexts.put(cell, comboContext);
    }

    /** The combo price last entered for the cell, or NaN. */
    public static synchronized double getPrice(Cell cell) {
        Double price = (Double) prices.get(cell);
        // NaN means no price. Test it with Double.isNaN, because NaN never equals itself.
        return price == null ? Double.NaN : price.doubleValue();
    }

    public static synchronized Object getComboContext(Cell cell) {
        return contexts.get(cell);
    }
}
