package belvalio.chart;

import belvalio.AbstractContent;
import belvalio.WindowConfiguration;

import trader.workspace.predefined.Ticker;

/** Saved content of a thumbnail chart window: the ticker shown and how many days back */
public class ThumbnailChartContent extends AbstractContent {
	private Ticker m_ticker;
	/**
	 * New content starts with no ticker and 0 days back.
	 */
	private int m_daysBack;

	/** Used when the content is read from stored settings */
	public ThumbnailChartContent() {
	}

	/** Content for the given window, which the caller adds it to */
	public ThumbnailChartContent(WindowConfiguration window, Ticker ticker, int daysBack) {
		m_ticker = ticker;
		m_daysBack = daysBack;
	}

	/** The content keeps no reference to its view, so there is nothing to let go */
	public void detach(Object view) {
	}

	public void clear() {
		// Only the ticker is dropped; the days back stay.
		m_ticker = null;
	}
}
