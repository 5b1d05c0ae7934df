package feature.company.fundamentals.logic;

import feature.company.fundamentals.types.FundamentalsType;
import feature.company.fundamentals.types.FundamentalsValue;

import jclient.Instrument2;

/**
 * The fundamentals component as its navigator drives it: the quote shown, the pages and dates it
 * offers, and the parts it updates when a key changes.
 */
public interface FundamentalsAdapter {
	/** The pages and dates the component offers for the quote shown */
	FundamentalsValue[] getSelections();

	Instrument2 getQuote();

	void setQuote(Instrument2 quote);

	/** Shows the value of the key of this id again */
	void update(int keyId);

	/** Whether the reports of the group were asked for */
	boolean isRequested(FundamentalsType type);
}
