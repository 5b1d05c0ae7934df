/*
 * Opens newsread windows per window group and loads their content on a request queue thread.
 * showArticle finds the group's dock slot, builds and positions a window if the slot is empty,
 * then sets the article and brings it forward. Queued requests go to a DetailsLoader, whose
 * results come back through applyHeadlineTo and applyArticleTo. These drop disposed requests and
 * otherwise forward to the request's listener.
 */
package feature.rss.details;

import feature.messages.Messages;
import feature.mt.shared.reuters.ReutersDetail;
import feature.rss.NewsItem;
import feature.rss.NewsUtil;

import jclient.TradeComponent;

import belvalio.WindowConfiguration;
import belvalio.WindowGroup;

import jutils.thread.TaskHandler;
import jutils.thread.RequestQueueThread;
import jutils.Log;

import trader.common.DockSlot;
import trader.constrained.WindowManager;

public class NewsreadWindowManager extends WindowManager {
	public NewsreadWindowManager() {
		// Field initializers run before this body, so the queue already exists although it is
		// declared last.
		requestQueue.start();
	}
	
	static void applyHeadlineTo(NewsreadWindowManager window, NewsContentSource request, String headline) {
		window.applyHeadline(request, headline);
	}
	
	static void applyArticleTo(NewsreadWindowManager window, NewsContentSource request, ReutersDetail response) {
		window.applyArticle(request, response);
	}

	public String getTitle() {
		return "Newsread Window";
	}
	
	@Override
	protected boolean matches(TradeComponent client) {
		return client instanceof NewsreadWindow;
	}

	public void showArticle(NewsItem item, String id, WindowGroup group) {
		// A null group is looked up as GROUP_NONE, but the frame below still receives the original
		// null.
		final WindowGroup lookupGroup = group == null ? WindowGroup.GROUP_NONE : group;
		DockSlot wnd = findWindow(lookupGroup, Messages.NEWSREAD_WINDOW);
		if(wnd == null)
			return;
		// A new frame needs its layout built before its saved position is restored.
		if(wnd.isEmpty()) {
			NewsreadWindow frame = new NewsreadWindow(wnd.getName());
			frame.initLayout();
			frame.restorePosition();
			wnd.setWindow(frame);
		}
		final NewsreadWindow frame = (NewsreadWindow)wnd.getComponent();
		frame.setWindowGroup(group);
		frame.setContentHolder(NewsreadContentHolder.create(item, id));
		if(!frame.isVisible())
			frame.setVisible(true);
		frame.toFront();
	}

	public void openWindow(boolean defaultWindow) {
		if(NewsUtil.isAvailable())
			registerRestorer("Newsread Window", new WindowConfigCallback(this));
	}
	
	static void restoreWindowFor(WindowConfiguration config, DockSlot wnd) {
		restoreWindow(config, wnd);
	}

	private static void restoreWindow(WindowConfiguration config, DockSlot wnd) {
		// When the configuration says not to restore, the slot is left empty.
		if(!config.isRestoreWindow()) {
			Log.info("Not restoring NewsreadFrame");
			return;
		}
		NewsreadWindow frame = new NewsreadWindow(wnd.getName());
		// A restored window opens without taking focus.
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
		// Only becoming visible resumes the queue; hiding does nothing further here.
		requestQueue.resume();
	}

	public void enqueue(NewsContentSource request) {
		requestQueue.add(request);
	}
	
	private void applyHeadline(NewsContentSource request, String headline) {
		// A request disposed while loading gets no result.
		if(request.isDisposed())
			return;
		request.getRssListener().onText(headline);
	}
	
	private void applyArticle(NewsContentSource request, ReutersDetail response) {
		if(request.isDisposed())
			return;
		request.getRssListener().onDetail(response);
	}
	
	private final Object lock = new Object();
	private final TaskHandler worker = new DetailsLoader(this);
	private final RequestQueueThread requestQueue = new RequestQueueThread("NewsReaderRequest", lock, worker);

}
