package portfolio.core;

import jalrotor.defaults.AccountSpec;

/**
 * An item kept by key, with a display label and a slot; Integer.MAX_VALUE means no slot yet.
 */
public class PortfolioPosition implements Position {
    private final String key;
    private final String label;
    private int slot = Integer.MAX_VALUE;

    /**
     * This form leaves the conid at 0, the amount at 0 and the position closed.
     */
    public PortfolioPosition(String key, String label) {
        this.key = key;
        this.label = label;
    }

    public String getKey() {
        return key;
    }

    public String getLabel() {
        return label;
    }

    public int getSlot() {
        return slot;
    }

    public void setSlot(int slot) {
        this.slot = slot;
    }

    // --- as a position of a portfolio: an amount of a contract (conid) held in an account

    /** no debugging shortcuts: the portfolio's guards on it never hold */
    public static final boolean DEBUG = false;
    /** the position of no contract, which the portfolio's reset event carries */
    public static final PortfolioPosition NONE = new PortfolioPosition(0, 0.0d);
    /** amounts closer to zero than this are no position */
    private static final double ZERO = 1e-8;
    /**
     * CLOSED is the starting status, and only setting a non-zero amount opens a position.
     */
    private static final int CLOSED = 0;
    private static final int OPEN = 1;

    private int conid;
    private double value;
    /**
     * Double.MAX_VALUE marks no price yet, which merge, getCostBasis and valueIn test for.
     */
    private double price = Double.MAX_VALUE;
    private double marketPrice = Double.MAX_VALUE;
    private AccountSpec account;
    private String expiry;
    private int status = CLOSED;
    private boolean flagged;

    /** A position of the amount of the contract, in no account yet. */
    public PortfolioPosition(int conid, double position) {
        // The key is the contract id as text, and there is no label.
        this(String.valueOf(conid), null);
        this.conid = conid;
        setPosition(position);
    }

    public static boolean isHeld(PortfolioPosition position) {
        return position != null && !position.isFlat();
    }

    /** an amount that is set: neither NaN nor the "no value" maximum */
    public static boolean isValid(double amount) {
        return jutils.Log.isValidValue(amount);
    }

    public static boolean isZeroAmount(double amount) {
        return Math.abs(amount) < ZERO;
    }

    /** the amount without the float noise below the zero limit */
    public static double roundValue(double amount) {
        // Example: 1.000000004 / 1e-8 rounds to 100000000, which over 1e8 gives 1.0. Amounts below
        // 1e-8 become exactly 0.0.
        return isZeroAmount(amount) ? 0.0d : Math.rint(amount / ZERO) / (1 / ZERO);
    }

    public static boolean isOpenStatus(int status) {
        return status == OPEN;
    }

    public int getConid() {
        return conid;
    }

    public double getValue() {
        return value;
    }

    /** the amount held */
    public double getPosition() {
        return value;
    }

    /** the amount held; a non-zero amount opens the position */
    public void setPosition(double amount) {
        value = amount;
        // Setting a zero amount does not close the position. Only markClosed, zero or a merge down
        // to flat do that.
        if (!isZeroAmount(amount)) {
            status = OPEN;
        }
    }

    /** not closed: it holds or held an amount since it last opened */
    public boolean isOpen() {
        return isOpenStatus(status);
    }

    public int getStatus() {
        return status;
    }

    public void markClosed() {
        status = CLOSED;
    }

    public void zero() {
        value = 0.0d;
        markClosed();
    }

    public boolean isFlat() {
        return isZeroAmount(value);
    }

    public boolean isActive() {
        // Active follows the amount only, while isOpen follows the status. A position set to zero
        // without closing is open but not active.
        return !isFlat();
    }

    /** closed: its profit or loss is realized */
    public boolean isRealized() {
        // Realized follows the status, not the amount.
        return status == CLOSED;
    }

    /** held before (oldValue) and closed now */
    public boolean wasClosed(double oldValue) {
        // Example: 100 before and 0 now gives true, while 0 before gives false whatever the amount
        // now.
        return !isZeroAmount(oldValue) && isFlat();
    }

    /** the position of all accounts together, not of one account */
    public boolean isTotal() {
        // No account means not a total.
        return account != null && account.isAll();
    }

    /** marked for the user's attention */
    public boolean isFlagged() {
        return flagged;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    /** Adds the amount of a trade (or an update of the same position) to this one. */
    public void merge(PortfolioPosition trade) {
        // Example: 100 merged with a trade of -100 gives 0.0, and the position is closed below.
        setPosition(roundValue(value + trade.value));
        // A trade without a price keeps the price this position had.
        if (trade.price != Double.MAX_VALUE) {
            price = trade.price;
        }
        if (isFlat()) {
            markClosed();
        }
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    /** the contract's last market price, Double.MAX_VALUE while none has come */
    public double getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(double marketPrice) {
        this.marketPrice = marketPrice;
    }

    public AccountSpec getAccount() {
        return account;
    }

    public AccountSpec getAccountSpec() {
        return account;
    }

    public void setAccountSpec(AccountSpec account) {
        this.account = account;
    }

    public String getAccountName() {
        return account == null ? null : account.getAccountName();
    }

    /** the contract the position book was told of; null while it knows only the contract id */
    private jclient.Instrument2 contract;

    public jclient.Instrument2 getContract() {
        // A contract that was set wins; otherwise one is looked up by the contract id on every
        // call.
        return contract != null ? contract : jclient.Instrument2.forConid(conid);
    }

    public void setContract(jclient.Instrument2 contract) {
        this.contract = contract;
    }

    public AccountSpec accountSpec() {
        return getAccountSpec();
    }

    public jclient.Instrument2 contract() {
        return getContract();
    }

    public double quantity() {
        return getPosition();
    }

    /** the security type of the position's contract */
    public jfix.Contract2 getSecType() {
        return jfix.Contract2.fromString(getContract().getSecType());
    }

    public String getExchange() {
        return getContract().getExchange();
    }

    /** the market data source the position is priced from; null for its exchange's */
    public String getDataSource() {
        return null;
    }

    public String getExpiry() {
        return expiry;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }


    /** whether the position holds an amount; its size is then the amount in whole units */
    public boolean hasSize() {
        return isHeld(this);
    }

    public int getSize() {
        // This rounds half up: 2.5 gives 3, and -2.5 gives -2.
        return (int) Math.round(getValue());
    }

    /** the contract's multiplier; 1 where its definition gives none */
    private double multiplier() {
        double multiplier = getContract().getMultiplier();
        // A zero, negative or NaN multiplier counts as 1.
        return multiplier > 0 ? multiplier : 1;
    }

    /** the position's average cost as the server reports it, a contract's worth: its price is that a unit */
    public void setAverageCost(double averageCost) {
        // Example: an average cost of 500 with a multiplier of 100 gives a price of 5 a unit.
        price = averageCost / multiplier();
    }

    /** what the position cost: its amount at its price; Double.MAX_VALUE while it has no price */
    public double getCostBasis() {
        // Example: 2 held at price 5 with a multiplier of 100 cost 1000.
        return price == Double.MAX_VALUE ? Double.MAX_VALUE : value * price * multiplier();
    }

    /**
     * The position's market value as the view shows it: its amount at the last price of the contract's row
     * on the view's page (the contract's own where the page has none), or at the market price the portfolio
     * last reported while there is no last price.
     */
    public double valueIn(jtable.basic.TableView view) {
        // Only a table page is searched for a row, and other views use the position's own
        // contract.
        jclient.Row shown = view instanceof jclient.TablePage ? ((jclient.TablePage) view).findRow(getContract()) : null;
        double last = (shown != null ? shown.getInstrument() : getContract()).getMarketData().getLastPrice();
        // An invalid last price falls back to the reported market price, which may still be
        // Double.MAX_VALUE.
        double at = jutils.Log.isValidPrice(last) ? last : marketPrice;
        return at == Double.MAX_VALUE ? Double.MAX_VALUE : value * at * multiplier();
    }

    /** the cell's text: the percent or the amount; null, a blank cell, when the one shown has no value */
    public String format(boolean percent, double percentValue, double amount, java.text.NumberFormat formatter) {
        // percent picks which of the two values is formatted, and the other is ignored.
        double shown = percent ? percentValue : amount;
        if (!jutils.Log.isValidValue(shown)) {
            return null;
        }
        return percent ? formatter.format(shown) + "%" : formatter.format(shown);
    }

    /** the cell's tooltip: the price and market value the P&L comes from, and the P&L the cell does not show */
    public String formatTooltip(boolean percent, jtable.basic.TableView view) {
        // A new formatter is made on each call, fixed to two decimals.
        java.text.NumberFormat formatter = java.text.NumberFormat.getNumberInstance();
        formatter.setMinimumFractionDigits(2);
        formatter.setMaximumFractionDigits(2);
        double marketValue = valueIn(view);
        // The tooltip shows the P&L the cell does not, so percent and amount are swapped.
        String other = format(!percent, jtable.row.PnlValues.percent(this, marketValue), jtable.row.PnlValues.amount(this, marketValue), formatter);
        // The label gets " %" when the cell shows the amount, since the tooltip then shows the
        // percent.
        String pnl = ji18n.Language.get("UnrealizedPnL") + (percent ? "" : " %");
        return "<html>" + ji18n.Language.get("Avg_Price") + " <b>" + text(price, formatter) + "</b><br>"
            + ji18n.Language.get("Market_Value") + " <b>" + text(marketValue, formatter) + "</b><br>"
            + pnl + " <b>" + (other == null ? "-" : other) + "</b></html>";
    }

    private static String text(double amount, java.text.NumberFormat formatter) {
        // Unset amounts show as "-".
        return jutils.Log.isValidValue(amount) ? formatter.format(amount) : "-";
    }

    /** the position's id among an account's positions: its contract id */
    public int getId() {
        return conid;
    }

    /** the position's contract (getContract under the name the models read it by) */
    public jclient.Instrument2 getInstrument() {
        return getContract();
    }

    public String getSymbol() {
        return getContract().getSymbol();
    }

    /** the currency the position's contract trades in */
    public String getCurrency() {
        return getContract().getCurrency();
    }

    /** the amount held in whole units (getSize) */
    public int getQuantity() {
        return getSize();
    }
}
