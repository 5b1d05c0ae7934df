package jalrotor;

import java.io.Serializable;

/**
 * How account tables show amounts: as reported, or converted to the base currency.
 */
public class TableStyle implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Shows amounts as reported, without conversion.
     */
    public static final TableStyle DEFAULT = new TableStyle(false);

    private final boolean convertToBase;

    public TableStyle(boolean convertToBase) {
        this.convertToBase = convertToBase;
    }

    public boolean isConvertible(String currency) {
        // A null currency is never convertible, even when conversion is turned on.
        return convertToBase && currency != null;
    }

    /** The amount in the given currency, converted to the base currency */
    public double convert(double amount, String currency) {
        // Does not check convertToBase; isConvertible tells whether to call it.
        return AccountPosition.convertCurrency(amount, currency, AccountPosition.BASE_CURRENCY);
    }
}
