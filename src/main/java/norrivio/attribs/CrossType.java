package norrivio.attribs;

import jclient.Instrument2;
import jclient.Row;
import jclient.currency.CurrencyConverter;

import jfix.Contract2;

/**
 * The kinds of currency cross a row's contract is: a currency pair traded on the currency exchange
 * (an exchange cross), or one traded anywhere else (a local cross).
 */
public final class CrossType {
    private CrossType() {
    }

    /** the row's contract is a currency pair */
    public static boolean isCross(Row row) {
        // A null row, or a row without a contract, is no cross.
        Instrument2 contract = row == null ? null : row.getContract();
        return contract != null && Contract2.CASH.equals(contract.getSecType());
    }

    /** a currency pair traded on the currency exchange */
    public static boolean isExchangeCross(Row row) {
        // The isCross check runs first, so the contract here is never null.
        return isCross(row) && CurrencyConverter.EXCHANGE.equals(row.getContract().getExchange());
    }

    /** a currency pair traded elsewhere than the currency exchange */
    public static boolean isLocalCross(Row row) {
        // A non-cross is neither kind, so exchange and local cross never both hold.
        return isCross(row) && !isExchangeCross(row);
    }
}
