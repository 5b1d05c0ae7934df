package jclient;

import belvalio.NewswirePageContent;
import feature.rss.newswire.NewsContractsMode;

/**
 * The sources of the contracts a newswire page follows: the contract its window group selects,
 * its own list, the monitor page, the portfolio and its topics' contracts. ALL stands for all of
 * them together.
 */
public enum ObservedClientType {
	ALL, GROUP, CUSTOM, MONITOR, PORTFOLIO, SUBJECT;

	/** Whether the page takes contracts from this source. */
	public boolean isInterestedIn(NewswirePageContent page) {
		// ALL falls to the default: every page takes it.
		switch (this) {
		case GROUP:
			// The group's contract counts only on a page in single-contract mode.
			return page.getMode() == NewsContractsMode.SINGLE;
		case CUSTOM:
			return page.isCustomEnabled();
		case MONITOR:
			return page.isMonitorEnabled();
		case PORTFOLIO:
			return page.isPortfolioEnabled();
		case SUBJECT:
			return page.hasTopicFilters();
		default:
			return true;
		}
	}

	/**
	 * Whether the source's contracts come as contract ids that are made into instruments; the
	 * monitor's and the portfolio's are instruments already.
	 */
	public boolean doEnrichment(NewswirePageContent page) {
		// The page is not consulted; the answer depends on the type alone, and ALL gives false.
		return this == GROUP || this == CUSTOM || this == SUBJECT;
	}
}
