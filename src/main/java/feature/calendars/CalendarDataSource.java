package feature.calendars;

import feature.calendars.content.CalendarData;
import feature.calendars.content.CalendarMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.ClientContext;

/**
 * The calendar content of the window, kept by context. Navigating makes a context current and,
 * unless its content is kept and no refresh is asked, marks it loading until its content or an
 * error is delivered. Listeners hear of each change. The content is asked of the server with a
 * calendar request, whose answer delivers it.
 */
public class CalendarDataSource {

	/**
	 * Copy-on-write, so listeners may add or remove themselves while an event is being fired.
	 */
	private final List<DataSourceListener> listeners = new CopyOnWriteArrayList<DataSourceListener>();
	private final Map<NavContext, CalendarData> contents = new HashMap<NavContext, CalendarData>();
	private final Map<NavContext, String> errors = new HashMap<NavContext, String>();
	/**
	 * Maps the ids of requests still unanswered to their contexts. An answer whose id is not here
	 * is ignored.
	 */
	private final Map<String, NavContext> requests = new HashMap<String, NavContext>();
	private boolean answersRead;
	private final CalendarDataStore store;
	private NavContext navContext;
	private boolean loading;

	public CalendarDataSource(NavContext navContext, CalendarDataStore store) {
		this.navContext = navContext;
		this.store = store;
	}

	public void addListener(DataSourceListener listener) {
		listeners.add(listener);
	}

	public void removeListener(DataSourceListener listener) {
		listeners.remove(listener);
	}

	public synchronized NavContext getNavContext() {
		return navContext;
	}

	public synchronized boolean isLoading() {
		return loading;
	}

	public synchronized CalendarData getContent(NavContext context) {
		return contents.get(context);
	}

	public synchronized String getErrorMessage(NavContext context) {
		return errors.get(context);
	}

	/** Makes the context current; with refresh, kept content of it is dropped to be asked again. */
	public void navigate(NavContext context, boolean refresh) {
		CalendarRequest request = null;
		// State changes happen under the lock. The event and the send run outside it, so listeners
		// and the network call never hold it.
		synchronized (this) {
			navContext = context;
			if (refresh) {
				contents.remove(context);
			}
			// The old error is dropped. A failed context has no content, so it is asked for again.
			errors.remove(context);
			loading = !contents.containsKey(context);
			if (loading) {
				store.onRequestSent();
				request = new CalendarRequest(context);
				requests.put(request.getId(), context);
			}
		}
		// Fired before sending, so listeners see the new context and the loading flag before any
		// answer can arrive.
		fire(new NavigationEvent(NavigationEvent.Action.CONTEXT_CHANGED, null));
		if (request != null) {
			send(request);
		}
	}

	private void send(CalendarRequest request) {
		ClientContext client = ClientContext.getInstance();
		synchronized (this) {
			// The answer handler is registered only once, on the first send.
			if (!answersRead) {
				answersRead = true;
				client.getMarketDataManager().addHandler(message -> onAnswer(message.getFields()));
			}
		}
		if (!client.send(request)) {
			synchronized (this) {
				// The id is dropped before the failure is reported, so no late answer for it is
				// taken.
				requests.remove(request.getId());
			}
			fail(request.getContext(), "Not connected");
		}
	}

	/**
	 * The answer of a calendar request of this source (see CalendarRequest) delivers its context's
	 * content, or its error; false for a message that is no such answer.
	 */
	boolean onAnswer(Map<Integer, String> fields) {
		if (!String.valueOf(CalendarRequest.SUB_TYPE).equals(fields.get(6040))) {
			return false;
		}
		NavContext context;
		synchronized (this) {
			// The id is removed here, so a repeated answer with the same id returns false.
			context = requests.remove(fields.get(6529));
		}
		if (context == null) {
			return false;
		}
		if (fields.get(58) != null) {
			fail(context, fields.get(58));
		} else {
			deliver(context, CalendarRequest.parse(fields.get(6802)));
		}
		return true;
	}

	/** The content of a context came; the listeners hear of it when the context is current. */
	public void deliver(NavContext context, CalendarData content) {
		synchronized (this) {
			// Content is kept even when its context is not current, so navigating back without
			// refresh shows it with no new request.
			contents.put(context, content);
			// For a context that is not current, no event fires and the loading flag stays as it
			// is.
			if (!context.equals(navContext)) {
				return;
			}
			loading = false;
		}
		fire(new NavigationEvent(NavigationEvent.Action.CONTENT_RECEIVED, null));
	}

	/** The request of a context failed with the message. */
	public void fail(NavContext context, String message) {
		synchronized (this) {
			errors.put(context, message);
			if (!context.equals(navContext)) {
				return;
			}
			loading = false;
		}
		fire(new NavigationEvent(NavigationEvent.Action.ERROR_RECEIVED, null));
	}

	/** Entries that update the content shown. */
	public void update(CalendarMessage message) {
		fire(new NavigationEvent(NavigationEvent.Action.MESSAGE_RECEIVED, message));
	}

	private void fire(NavigationEvent event) {
		for (DataSourceListener listener : listeners) {
			listener.onNavigationEvent(event);
		}
	}
}
