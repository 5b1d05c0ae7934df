package belvalio;

import jclient.ContractAccess;
import jclient.Instrument2;

import jfix.Contract2;

/**
 * A ticker, or a security type's generic ticker, whose order defaults the settings page edits; several
 * tickers are edited together as one multiple link.
 */
public class OrderDefaultLink {
	private final Instrument2 ticker;
	private final Contract2 contract;
	private final boolean multiple;
	private final String source;
	/**
	 * A link starts new; setNew(false) marks it as shown.
	 */
	private boolean isNew = true;

	public OrderDefaultLink(Instrument2 ticker, boolean multiple, String source) {
		this.ticker = ticker;
		// The ticker must not be null; its type is read once, so a later change of the ticker's
		// type isn't seen here.
		this.contract = Contract2.fromString(ticker.getSecType());
		this.multiple = multiple;
		this.source = source;
	}

	public Instrument2 getTicker() {
		return ticker;
	}

	/** the security type of the ticker; NONE for a ticker without one */
	public Contract2 getContract() {
		return contract;
	}

	public boolean isShare() {
		// Reads the ticker's type on each call rather than using contract.
		return "STK".equals(ticker.getSecType());
	}

	public boolean isMultiple() {
		return multiple;
	}

	public String getSource() {
		return source;
	}

	/** the state of the ticker's market data */
	public ContractAccess getMarketData() {
		// Asks the ticker on each call, so it gives the current state.
		return ticker.getQuoteStatus();
	}

	/** the link was not shown yet */
	public boolean isNew() {
		return isNew;
	}

	public void setNew(boolean isNew) {
		this.isNew = isNew;
	}
}
