package trader.order;

import javax.swing.JTextField;

import jclient.Cell;

import jmarketrules.MarketRules;

import jutils.NumberParser;

import trader.common.ScanException;

/**
 * The unit an auxiliary amount is typed in: a price difference, or a cash amount for the whole
 * order.
 */
public enum Unit {
    PRICE,
    CASH,
    /** the order's own unit: the price */
    DEFAULT;

    /**
     * Reads a typed amount. A cash amount must be a positive number; it stays in cash, the price
     * calculations turn it into a price per share with the order's quantity.
     */
    public double parse(String text, MarketRules rules, JTextField field, Cell order) throws ScanException {
        double value = NumberParser.parseDouble(text);
        // Either result is refused as no amount typed.
        if (value == Double.MAX_VALUE || Double.isNaN(value)) {
            throw ScanException.forField("price_not_empty", field);
        }
        // Only a cash amount must be positive; a price difference may be zero or negative.
        if (this == CASH && value <= 0) {
            throw ScanException.forField("Invalid_cash_amount", field);
        }
        // rules and order are not read here; a cash value comes back as typed, not per share.
        return value;
    }

    /** every unit, in the order a unit choice lists them */
    public static final Unit[] ALL = values();
    /** the unit only some security types take (ContractRules.RESTRICTED_UNIT): the cash amount */
    public static final Unit RESTRICTED = CASH;
}
