package feature.rss.details;

import jutils.Log;

/**
 * The delayed details request of a news reader holder: when its wait is over it has the holder's
 * content manager load the article, unless the holder was disposed meanwhile.
 */
class DetailsRequestTask implements Runnable {
	final NewsreadContentHolder holder;
	/** false for a retry after a failed load */
	final boolean now;

	DetailsRequestTask(NewsreadContentHolder holder, boolean now) {
		this.holder = holder;
		this.now = now;
	}

	public void run() {
		// A holder disposed while the task waited is never loaded.
		if (holder.isDisposed()) {
			return;
		}
		// Only retries are logged. A first request runs silently.
		if (!now) {
			Log.info("Retrying news details request for news ID: " + holder.getEventId());
		}
		NewsreadContentHolder.updateContentOf(holder);
	}
}
