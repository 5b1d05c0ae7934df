package feature.rss.reuters;

import feature.rss.newswire.SourceTickListener;

import generictick.TickTypes;

import jclient.Instrument2;

/**
 * Hands a news tick of a contract to those following the contract's news: the newswire pages that
 * listen to its NEWS ticks.
 */
public final class NewsPublisher {
	private NewsPublisher() {
	}

	/** Delivers the headline (or the raw tick) as a NEWS tick of the contract; returns how many heard it. */
	public static int publish(Object item, Instrument2 contract) {
		int heard = 0;
		for (Object listener : contract.getTickManager().getListeners(TickTypes.NEWS)) {
			// Only SourceTickListener instances are called and counted; other NEWS listeners of
			// the contract are skipped.
			if (listener instanceof SourceTickListener) {
				((SourceTickListener) listener).onTick(contract, item);
				heard++;
			}
		}
		// 0 when no newswire page follows the contract.
		return heard;
	}
}
