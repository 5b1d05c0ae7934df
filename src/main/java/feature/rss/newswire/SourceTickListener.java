package feature.rss.newswire;

import jclient.Instrument2;

/**
 * Hears the news ticks of the contracts of a newswire page (Instrument2.getTickManager, NEWS): a
 * headline of one of them makes the page ask its contracts' news again.
 */
public class SourceTickListener {
	private final NewswirePanel panel;
	/** The one contract followed, or null for every contract of the page */
	private final Instrument2 contract;

	SourceTickListener(NewswirePanel panel, Instrument2 contract) {
		this.panel = panel;
		this.contract = contract;
	}

	/** A news tick of the contract. */
	public void onTick(Instrument2 source, Object value) {
		// With no contract set, every tick counts; otherwise only ticks of an equal contract.
		if (contract == null || contract.equals(source)) {
			// The refresh is deferred through Log.runLater rather than run on the tick's thread.
			jutils.Log.runLater(new Runnable() {
				public void run() {
					NewswirePanel.refreshContractsOf(panel);
				}
			});
		}
	}
}
