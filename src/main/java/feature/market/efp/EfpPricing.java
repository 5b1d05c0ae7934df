package feature.market.efp;

import java.util.Map;
import java.util.WeakHashMap;

import belvalio.DisplayType;

import jclient.Cell;

import norrivio.Attributes;

/**
 * Pricing of EFP orders entered as an interest rate: the rate shown for a cell is held until the
 * order is stored, or dropped when a plain limit price is stored instead.
 */
public final class EfpPricing {
    /**
     * Weak maps: an entry disappears once its cell or attributes key is no longer referenced
     * elsewhere.
     */
    private static final Map shownRates = new WeakHashMap();
    private static final Map storedRates = new WeakHashMap();
    private static final Map displayTypes = new WeakHashMap();

    private EfpPricing() {
    }

    /** Basis points as typed; an empty field counts as zero. */
    public static double parseBasisPoints(String text) {
        // Null or blank gives 0. Any other text that is no number throws NumberFormatException.
        if (text == null || text.trim().length() == 0) {
            return 0;
        }
        return Double.parseDouble(text.trim());
    }

    /** The price shown for the rate: the rate itself for rate display types, 100 less the rate otherwise. */
    public static synchronized double toDisplayPrice(Cell cell, DisplayType displayType, double rate) {
        // The rate is remembered so a later storeRate can keep it with the order.
        shownRates.put(cell, Double.valueOf(rate));
        // With NORMAL, a rate of 3.25 shows as 96.75; every other type shows 3.25.
        return displayType == DisplayType.NORMAL ? 100 - rate : rate;
    }

    public static synchronized DisplayType getDisplayType(Attributes attributes) {
        DisplayType type = (DisplayType) displayTypes.get(attributes);
        // Attributes never given a type show annualized rates.
        return type == null ? DisplayType.ANNUALIZED_RATE : type;
    }

    public static synchronized void setDisplayType(Attributes attributes, DisplayType type) {
        displayTypes.put(attributes, type);
    }

    public static synchronized void resetRate(Cell cell) {
        shownRates.remove(cell);
        storedRates.remove(cell);
    }

    public static synchronized void storeRate(Cell cell) {
        // With no rate shown for the cell, any earlier stored rate stays as it was.
        Object rate = shownRates.get(cell);
        if (rate != null) {
            storedRates.put(cell, rate);
        }
    }

    /** The rate stored with the cell's order, or NaN. */
    public static synchronized double getStoredRate(Cell cell) {
        Double rate = (Double) storedRates.get(cell);
        // NaN never equals itself, so callers must test with Double.isNaN.
        return rate == null ? Double.NaN : rate.doubleValue();
    }
}
