package feature.rss;

/**
 * The news of the session as its windows use it: the viewer that opens articles in the news
 * reader windows.
 */
public class NewsModule {
	private NewsViewer viewer;

	public synchronized NewsViewer getViewer() {
		if (viewer == null) {
			viewer = new NewsViewer();
		}
		return viewer;
	}
}
