package feature.rss.details;

import feature.messages.Messages;
import feature.mt.shared.reuters.NewsResponse;
import feature.rss.NewsItem;
import feature.rss.NewsUtils;

import jclient.TradeComponent;

import belvalio.WindowConfiguration;
import belvalio.WindowGroup;

import jutils.thread.RequestHandler;
import jutils.thread.RequestQueueThread;
import jutils.Log;

import trader.common.WindowSlot;
import trader.constrained.WindowManager;

/**
 * Owns the single newsread window per window group and a background queue that fetches headlines
 * and articles.
 */
public class NewsreadWindowManager extends WindowManager {
	public NewsreadWindowManager() {
		// The queue thread starts with the manager; it is resumed whenever the window becomes
		// visible.
		requestQueue.start();
	}
	
	static void applyHeadlineTo(NewsreadWindowManager window, NewsRequest request, String headline) {
		window.applyHeadline(request, headline);
	}
	
	static void applyArticleTo(NewsreadWindowManager window, NewsRequest request, NewsResponse response) {
		window.applyArticle(request, response);
	}

	public String getTitle() {
		return "Newsread Window";
	}
	
	@Override
	protected boolean matches(TradeComponent client) {
		return client instanceof NewsreadFrame;
	}

	public void showArticle(NewsItem item, String id, WindowGroup group) {
		// A null group is looked up as GROUP_NONE, but the frame is still given the original
		// value.
		final WindowGroup lookupGroup = group == null ? WindowGroup.GROUP_NONE : group;
		WindowSlot wnd = findWindow(lookupGroup, Messages.NEWSREAD_WINDOW);
		if(wnd == null)
			return;
		// An empty slot gets a new frame, laid out and positioned before it is attached.
		if(wnd.isEmpty()) {
			NewsreadFrame frame = new NewsreadFrame(wnd.getSettings());
			frame.initLayout();
			frame.restorePosition();
			wnd.setWindow(frame);
		}
		final NewsreadFrame frame = (NewsreadFrame)wnd.getWindow();
		frame.setWindowGroup(group);
		frame.setContent(NewsreadContentHolder.create(item, id));
		if(!frame.isVisible())
			frame.setVisible(true);
		frame.toFront();
	}

	public void openWindow(boolean defaultWindow) {
		// When news is disabled no restorer is registered, so no saved window comes back.
		if(!NewsUtils.isNewsDisabled())
			registerRestorer("Newsread Window", new NewsreadRestorer(this));
	}
	
	static void restoreWindowFor(WindowConfiguration config, WindowSlot wnd) {
		restoreWindow(config, wnd);
	}

	private static void restoreWindow(WindowConfiguration config, WindowSlot wnd) {
		if(!config.isRestoreWindow()) {
			Log.info("Not restoring NewsreadFrame");
			return;
		}
		NewsreadFrame frame = new NewsreadFrame(wnd.getSettings());
		// Restored windows do not take focus, to avoid stealing it at startup.
		frame.setAutoFocus(false);
		wnd.setWindow(frame);
		frame.restorePosition();
		frame.setVisible(true);
		frame.toFront();
	}
	
	@Override
	public void onVisibilityChanged(boolean visible) {
		super.onVisibilityChanged(visible);
		if(!visible)
			return;
		requestQueue.resume();
	}

	public void enqueue(NewsRequest request) {
		requestQueue.add(request);
	}
	
	/**
	 * Results of cancelled requests are dropped so a stale answer never overwrites newer content.
	 */
	private void applyHeadline(NewsRequest request, String headline) {
		if(request.isCancelled())
			return;
		request.getTarget().setHeadline(headline);
	}
	
	private void applyArticle(NewsRequest request, NewsResponse response) {
		if(request.isCancelled())
			return;
		request.getTarget().setArticle(response);
	}
	
	private final Object lock = new Object();
	private final RequestHandler worker = new UnderlyingNode(this);
	private final RequestQueueThread requestQueue = new RequestQueueThread("NewsReaderRequest", lock, worker);

}
