package jconnection;

import java.util.Map;

import jalrotor.AccountKeys;
import jalrotor.AccountValue;
import jalrotor.PortfolioListener;
import jalrotor.PortfolioType;
import jalrotor.Position;
import jalrotor.defaults.AccountSpec;
import jalrotor.portfolio.PortfolioRow;

import jclient.Contract;

import jfix.AccountSubscription;

/**
 * Reads the account updates that answer an AccountSubscription (user messages 35=U, sub type 59,
 * carrying the subscription's request id in 6529) and hands them to a portfolio listener: an
 * account value (key in 6070, value in 6071) or a currency position (its amounts in 6600 plus the
 * index of their name in AccountKeys.keyNames). The account is in tag 1, the currency in 15.
 * A message that names a contract (its id in 6457, symbol 55, type 310, exchange 306; an option's
 * expiry 6445, strike 6453 and right 6454, as its definition gives them) is the account's position
 * in it: quantity 53, average cost 6, market price 31, and, as the currency
 * positions carry them, market value 6604 and unrealized P&L 6609; it goes to the portfolio of
 * its kind (the held portfolio), whose tables show it. An option's position may carry the server's word
 * on whether it is in the money (6767, Y or N), which goes to the option exercise window.
 */
public class AccountUpdateReader {
    static final int VALUE_KEY = 6070;
    static final int VALUE = 6071;
    static final int POSITION_AMOUNTS = 6600;
    static final int CONTRACT_ID = 6457;
    static final int QUANTITY = 53;
    static final int AVERAGE_COST = 6;
    static final int MARKET_PRICE = 31;
    static final int IN_THE_MONEY = 6767;

    private final AccountSubscription subscription;
    private final PortfolioListener listener;

    public AccountUpdateReader(AccountSubscription subscription, PortfolioListener listener) {
        this.subscription = subscription;
        this.listener = listener;
    }

    /** True when the message answers this reader's subscription. */
    public boolean accepts(Map<Integer, String> fields) {
        // A message without 6529 never matches.
        return subscription.getReqId().equals(fields.get(6529));
    }

    public void read(Map<Integer, String> fields) {
        AccountSpec spec = new AccountSpec(fields.get(1), fields.get(6700));
        String currency = fields.get(15);
        String stamp = fields.get(52);
        // Checked first: a message naming a contract is a contract position whatever value key or
        // amounts it also carries. It goes to the held portfolio, not to the listener.
        if (fields.containsKey(CONTRACT_ID)) {
            PortfolioType.IB.portfolio().onPosition(contractPosition(fields));
            if (fields.containsKey(IN_THE_MONEY)) {
                // Built now, so the tags are parsed on the reading thread; only the exercise
                // manager call is deferred.
                final jfix.OptionMoneyInformation money = new jfix.OptionMoneyInformation(
                        Integer.parseInt(fields.get(CONTRACT_ID)), "Y".equals(fields.get(IN_THE_MONEY)));
                jutils.Log.runLater(() -> jclient.ClientContext.getInstance().getTradingServices().getExerciseManager()
                        .processOptionMoneyInformation(money));
            }
            return;
        }
        // Next an account value. Only a message with neither contract id nor value key becomes a
        // currency position.
        String key = fields.get(VALUE_KEY);
        if (key != null) {
            listener.onAccountValue(new AccountValue(spec, key, currency, fields.get(VALUE), stamp), false);
            return;
        }
        Position position = new Position(spec, currency);
        position.setTimeStamp(stamp);
        // Index 0 has no tag. E.g. index 4 reads 6604 and index 9 reads 6609, the same tags
        // contract positions read.
        for (int idx = 1; idx < AccountKeys.keyNames.length; idx++) {
            String amount = fields.get(POSITION_AMOUNTS + idx);
            if (amount != null) {
                // A malformed amount throws NumberFormatException and the position is not sent.
                setAmount(position, idx, Double.parseDouble(amount));
            }
        }
        listener.onPosition(position, PortfolioType.IB);
    }

    /** Sets the amount named AccountKeys.keyNames[idx], as QuoteManager.keyValue reads it back. */
    private static void setAmount(Position position, int idx, double amount) {
        // Indexes 5 to 7, and any past 11, are read but not stored.
        switch (idx) {
        case 1: position.setCashBalance(amount); break;
        case 2: position.setTotalCashBalance(amount); break;
        case 3: position.setNetInterest(amount); break;
        case 4: position.setStockMarketValue(amount); break;
        case 8: position.setNetLiquidation(amount); break;
        case 9: position.setUnrealizedPnl(amount); break;
        case 10: position.setRealizedPnl(amount); break;
        case 11: position.setExchangeRate(amount); break;
        default: break;
        }
    }

    /** The account's position in the contract the message names, with its values */
    static PortfolioRow contractPosition(Map<Integer, String> fields) {
        Contract contract = new Contract(Integer.parseInt(fields.get(CONTRACT_ID)), fields.get(55), fields.get(306),
                fields.get(15), fields.get(310), null);
        // An expiry marks an option; its definition is read from the same fields.
        if (fields.containsKey(6445)) {
            contract.setSecDef(jclient.ContractLookup.definition(fields));
        }
        // A missing quantity is Double.MAX_VALUE, which the int cast turns into Integer.MAX_VALUE.
        // A fractional one is cut toward zero, e.g. 2.7 gives 2.
        PortfolioRow row = new PortfolioRow(fields.get(1), contract, (int) amount(fields, QUANTITY));
        row.setValues(amount(fields, AVERAGE_COST), amount(fields, MARKET_PRICE),
                amount(fields, POSITION_AMOUNTS + 4), amount(fields, POSITION_AMOUNTS + 9));
        return row;
    }

    /** The amount of the tag; Double.MAX_VALUE, no value, when the message has none */
    private static double amount(Map<Integer, String> fields, int tag) {
        String amount = fields.get(tag);
        // Callers test for Double.MAX_VALUE, not zero, to see a missing value.
        return amount == null ? Double.MAX_VALUE : Double.parseDouble(amount);
    }
}
