package jfix;

/**
 * A move of cash, or of a contract's position, inside one account from one model to another
 * (a model code such as "Core"), sent to the server with the id of the client that asked for it.
 */
public class Transfer {
    private final String account;
    private final String to;
    private final String from;
    private final String currency;
    private final int conid;
    private final double quantity;
    private final double price;
    private final Side side;
    private final int clientId;

    /** a cash transfer of the amount in the currency */
    public Transfer(String account, String to, String from, String currency, double amount, int clientId) {
        // A cash transfer keeps the amount in quantity, with conid 0, no side and Double.MAX_VALUE
        // as its price. Its non-null currency is what marks it as cash.
        this(account, to, from, currency, 0, amount, Double.MAX_VALUE, null, clientId);
    }

    /** a position transfer of the quantity of the contract at the price */
    public Transfer(String account, String to, String from, int conid, int quantity, double price, Side side, int clientId) {
        // A position transfer has a null currency, which isCash reads as not cash. The int
        // quantity widens to double.
        this(account, to, from, null, conid, quantity, price, side, clientId);
    }

    private Transfer(String account, String to, String from, String currency, int conid, double quantity, double price,
            Side side, int clientId) {
        this.account = account;
        this.to = to;
        this.from = from;
        this.currency = currency;
        this.conid = conid;
        this.quantity = quantity;
        this.price = price;
        this.side = side;
        this.clientId = clientId;
    }

    public String getAccount() {
        return account;
    }

    public String getTo() {
        return to;
    }

    public String getFrom() {
        return from;
    }

    public boolean isCash() {
        // Only the currency tells the two kinds apart; conid, side and price are not consulted.
        return currency != null;
    }

    public String getCurrency() {
        return currency;
    }

    public int getConid() {
        return conid;
    }

    public double getQuantity() {
        return quantity;
    }

    public double getPrice() {
        return price;
    }

    public Side getSide() {
        return side;
    }

    public int getClientId() {
        return clientId;
    }

    public String toString() {
        // The quantity prints as a double, so a cash amount of 100 in USD shows as "100.0 USD". A
        // position shows side, quantity, conid and "@" price.
        return "Transfer[" + account + " " + from + "->" + to + " "
                + (isCash() ? quantity + " " + currency : side + " " + quantity + " of " + conid + " @" + price) + "]";
    }
}
