package feature.rss.details;

import feature.mt.shared.ServiceException;

import jclient.ClientContext;

import jutils.Log;

/**
 * Loads the article of a news reader holder, by the kind of news it came from: an RSS item's
 * article is its description; the broker's news is asked of the news server under the holder's
 * event id through the news server's article service, and the answer goes to the holder's RSS
 * callback.
 */
class NewsreadContentMgr {
	static final NewsreadContentMgr RSS = new NewsreadContentMgr("rss");
	static final NewsreadContentMgr PAID_NEWS = new NewsreadContentMgr("paid");

	private final String code;

	private NewsreadContentMgr(String code) {
		this.code = code;
	}

	String code() {
		return code;
	}

	/** The manager of the code; RSS for an unknown one. */
	static NewsreadContentMgr getContentMgr(String code) {
		// A null or unknown code gives RSS. equals is called on the constant, so a null code is
		// safe.
		return PAID_NEWS.code.equals(code) ? PAID_NEWS : RSS;
	}

	void updateContent(final NewsreadContentHolder holder) {
		// An identity check is enough because the constructor is private and only these two
		// instances exist.
		if (this == RSS) {
			String text = holder.getDescription();
			// When Log.isEmpty reports the description empty, the holder's default description is
			// shown instead.
			new HolderLoadTask(this, holder, Log.isEmpty(text) ? NewsreadContentHolder.getDefaultDescription() : text).run();
			return;
		}
		try {
			ClientContext.getInstance().getMtServices().getRssService().requestNewsDetails(holder.getReutersEvent(),
					holder.getRssListener());
		} catch (ServiceException e) {
			// A service failure is shown as the article text, through the same callback as a
			// normal answer.
			holder.getRssListener().onText(e.getMessage());
		}
	}

}
