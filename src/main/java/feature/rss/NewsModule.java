package feature.rss;

/**
 * The news of the session as its windows use it: the viewer that opens articles in the news
 * reader windows.
 */
public class NewsModule {
	private NewsViewer viewer;

	/**
	 * Made on first use under the module's lock, so all callers share one viewer.
	 */
	public synchronized NewsViewer getViewer() {
		if (viewer == null) {
			viewer = new NewsViewer();
		}
		return viewer;
	}

	/** The session's news settings */
	public belvalio.NewsSettings getSettings() {
		return jclient.ClientContext.getInstance().getSettings().getNewsSettings();
	}

	private NewswireService service;

	/** The news service the newswire pages make their contract groups with */
	public synchronized NewswireService getNewsService() {
		// Made on first use under the module's lock, so all callers share one service.
		if (service == null) {
			service = new NewswireService();
		}
		return service;
	}
}
