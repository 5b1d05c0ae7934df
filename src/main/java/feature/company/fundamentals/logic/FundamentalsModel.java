package feature.company.fundamentals.logic;

import belvalio.FundamentalsContent;

import jclient.Instrument2;

/**
 * A fundamentals page as its windows see it: the page's view, its content options and the
 * instrument it shows.
 */
public interface FundamentalsModel {
	FundamentalsPage getView();

	FundamentalsContent getOptions();

	/**
	 * The instrument the page shows now.
	 */
	Instrument2 getInstrument();
}
