package feature.mt.client;

import feature.mt.client.rss.RssService;

/**
 * The services of the news server that the session uses.
 */
public class MtServices {
	/**
	 * Created with the instance, so every getRssService call returns this same service.
	 */
	private final RssService rssService = new RssService();

	public RssService getRssService() {
		return rssService;
	}
}
