package jclient;

/**
 * The contract an API client names for an order: its symbol, the exchange it is routed to and
 * its local symbol.
 */
public class OrderSpec {
	private String symbol;
	private String exchange;
	private String localSymbol;

	public OrderSpec( String symbol, String exchange, String localSymbol) {
		this.symbol = symbol;
		this.exchange = exchange;
		this.localSymbol = localSymbol;
	}

	public String getSymbol() {
		return symbol;
	}

	public void setSymbol( String symbol) {
		this.symbol = symbol;
	}

	public String getExchange() {
		return exchange;
	}

	public void setExchange( String exchange) {
		this.exchange = exchange;
	}

	/**
	 * Symbol and exchange can be changed after construction; the local symbol can only be set in
	 * the constructor.
	 */
	public String getLocalSymbol() {
		return localSymbol;
	}
}
