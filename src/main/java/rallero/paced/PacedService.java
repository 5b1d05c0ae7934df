package rallero.paced;

import solleza.xml.QueryResponse;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;


import jclient.ClientContext;

import jutils.Log;

import org.w3c.dom.Element;

/**
 * Sends requests to the historical data server at a set pace: at most CONCURRENCY are waiting
 * for their first answer, the rest wait in turn. Equal requests share one query. An answer is
 * parsed by the subclass and handed to the callbacks of its request: the first as loaded, later
 * ones (a request that refreshes) as refreshed. At most MAX_ENTRIES requests are remembered.
 */
public abstract class PacedService<T> {
	private final int concurrency;
	private final int maxEntries;
	/** requests not yet sent, oldest first */
	private final LinkedList waiting = new LinkedList();
	/** callbacks by request, for the requests waiting or sent and not answered yet */
	private final Map callbacks = new HashMap();
	/** requests sent, by the request id of their query; the eldest go past MAX_ENTRIES */
	private final Map sent;
	/** the callbacks of the requests answered, by request id, told of later answers too */
	private final Map answered = new HashMap();
	/** requests sent and not answered yet */
	private final List inFlight = new ArrayList();

	protected PacedService(final int concurrency, final int maxEntries) {
		this.concurrency = concurrency;
		this.maxEntries = maxEntries;
		// This keeps insertion order. Past maxEntries, the eldest sent request is forgotten,
		// together with its callbacks, its answered entry and its in-flight slot. Answers to it
		// are dropped later.
		sent = new LinkedHashMap() {
			protected boolean removeEldestEntry(final Map.Entry eldest) {
				if (size() <= PacedService.this.maxEntries) {
					return false;
				}
				callbacks.remove(eldest.getValue());
				answered.remove(eldest.getKey());
				inFlight.remove(eldest.getValue());
				return true;
			}
		};
	}

	/** the value delivered for an answer that can't be read */
	protected abstract T getDefaultValue();

	protected abstract T parseResponse(PacedRequest request, QueryResponse response, byte[] binaryData) throws Exception;

	protected abstract QueryResponse createResponse(Element messageElement) throws Exception;

	protected ClientContext getContext() {
		return ClientContext.getInstance();
	}

	/**
	 * Queues the request and returns the request id of its query. An equal request waiting or not
	 * answered yet takes the callback too and keeps its id.
	 */
	public synchronized String submit(final PacedRequest request, final ResultCallback callback) {
		// This is a linear scan using equals. A match adds the callback and sends nothing new.
		for (Iterator it = callbacks.keySet().iterator(); it.hasNext();) {
			final PacedRequest pending = (PacedRequest) it.next();
			if (pending.equals(request)) {
				((List) callbacks.get(pending)).add(callback);
				return idOf(pending);
			}
		}
		final List list = new ArrayList();
		list.add(callback);
		callbacks.put(request, list);
		waiting.add(request);
		// The id is taken before sendNext, which may already have told the callback "Not
		// connected" by the time submit returns.
		final String id = idOf(request);
		sendNext();
		return id;
	}

	private String idOf(final PacedRequest request) {
		return request.buildQuery().getRequestId();
	}

	private void sendNext() {
		while (inFlight.size() < concurrency && !waiting.isEmpty()) {
			final PacedRequest request = (PacedRequest) waiting.removeFirst();
			final String id = idOf(request);
			// This may evict the eldest entry. It is undone below when the send fails.
			sent.put(id, request);
			if (getContext().sendQuery(request.buildQuery(), null)) {
				inFlight.add(request);
			} else {
				// The request is forgotten and all its callbacks get the error. The loop then
				// moves on to the next waiting request.
				sent.remove(id);
				final List list = (List) callbacks.remove(request);
				for (Iterator it = list.iterator(); it.hasNext();) {
					((ResultCallback) it.next()).notifyError("Not connected");
				}
			}
		}
	}

	/** Tells the callback of the value: as loaded or as refreshed. */
	protected void deliver(final ResultCallback callback, final T value, final boolean loaded) {
		if (loaded) {
			callback.notifyLoaded(value);
		} else {
			callback.notifyRefreshed(value);
		}
	}

	/** The payload as it travels after the message: the data bytes, none when absent. */
	protected byte[] unpack(final byte[] binaryData) {
		// This never returns null; missing data becomes an empty array.
		return binaryData != null ? binaryData : new byte[0];
	}

	public void handle(final String xmlData) {
		handle(xmlData, null);
	}

	/**
	 * Reads the answer's message, finds its request by the request id and delivers the parsed
	 * value to the request's callbacks. An answer of no known request is dropped.
	 */
	public void handle(final String xmlData, final byte[] binaryData) {
		final QueryResponse response;
		try {
			final Element element = jxmlable.Util.parseDocument(new org.xml.sax.InputSource(
					new ByteArrayInputStream(xmlData.getBytes(StandardCharsets.UTF_8)))).getDocumentElement();
			response = createResponse(element);
		} catch (Exception e) {
			Log.warn(e);
			return;
		}
		final String id = response.getQueryId();
		final PacedRequest request;
		final List list;
		final boolean loaded;
		synchronized (this) {
			request = (PacedRequest) sent.get(id);
			if (request == null) {
				return;
			}
			// The first answer moves the callbacks to answered and frees an in-flight slot. Later
			// answers with that id reach the same callbacks as refreshes.
			loaded = !answered.containsKey(id);
			if (loaded) {
				answered.put(id, callbacks.remove(request));
				inFlight.remove(request);
			}
			// The list is copied so the callbacks run outside the lock.
			list = new ArrayList((List) answered.get(id));
		}
		T value;
		try {
			value = parseResponse(request, response, binaryData);
		} catch (Exception e) {
			Log.warn(e);
			// A parse failure still counts as the answer and delivers the default value.
			value = getDefaultValue();
		}
		for (Iterator it = list.iterator(); it.hasNext();) {
			deliver((ResultCallback) it.next(), value, loaded);
		}
		synchronized (this) {
			// This fills the freed slot. It also runs after refreshes, when no slot was freed.
			sendNext();
		}
	}
}
