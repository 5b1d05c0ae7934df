package feature.mdbuttons;

import jccp.MarketDataType;

import jclient.Contract;

/**
 * What a window sets the market data buttons of its panel to offer instead of what the row's data
 * needs: the buttons it shows, the type of data a subscription request asks for and the contract
 * it is about. NONE sets nothing.
 */
public class ExpiryGroup {
	/**
	 * NONE has no contract, so refresh and reset do nothing on it.
	 */
	public static final ExpiryGroup NONE = new ExpiryGroup(null, null, false, false);

	private final Contract contract;
	private final MarketDataType requestType;
	private final boolean primaryButton;
	private final boolean tertiaryButton;

	public ExpiryGroup(Contract contract, MarketDataType requestType, boolean primaryButton, boolean tertiaryButton) {
		this.contract = contract;
		this.requestType = requestType;
		this.primaryButton = primaryButton;
		this.tertiaryButton = tertiaryButton;
	}

	public boolean showsPrimaryButton() {
		return primaryButton;
	}

	public boolean showsTertiaryButton() {
		return tertiaryButton;
	}

	public MarketDataType getRequestType() {
		return requestType;
	}

	public Contract getContract() {
		return contract;
	}

	/** Refreshes the market data access of its contract. */
	public void refresh() {
		// Does nothing without a contract.
		if (contract != null) {
			contract.getAccess().refresh();
		}
	}

	/** Asks for the top data of its contract again: its access waits for it and is reloaded. */
	public void reset() {
		if (contract != null) {
			// Does nothing without a contract. Otherwise the access is marked required before the
			// reload.
			contract.getAccess().setRequired(true);
			contract.getAccess().reload();
		}
	}

	@Override
	public String toString() {
		// Only the NONE instance prints "NONE". Another group with no contract or type prints
		// "null null".
		return this == NONE ? "NONE" : requestType + " " + contract;
	}
}
