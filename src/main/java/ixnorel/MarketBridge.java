package ixnorel;

import java.util.concurrent.atomic.AtomicInteger;

import jclient.ClientContext;

/**
 * The session's side of the API server: its account and the messages it sends to the connected
 * API clients.
 */
public final class MarketBridge {
	private static final MarketBridge INSTANCE = new MarketBridge();

	private final feature.market.efp.EfpService efpService = new feature.market.efp.EfpService();

	/** the id of the last message sent to the clients */
	private final AtomicInteger messageId = new AtomicInteger();

	private MarketBridge() {
	}

	public static MarketBridge instance() {
		return INSTANCE;
	}

	/** the session's account */
	public String accountId() {
		return ClientContext.getInstance().getAccountId();
	}

	/** sends every connected API client the text as a news bulletin, marked an exchange's outage when exchangeDown */
	public void sendMessage(String message, boolean exchangeDown) {
		// The first bulletin gets id 1; atomic, so concurrent senders never share an id.
		int id = messageId.incrementAndGet();
		for (ClientConnection client : ClientContext.getInstance().getApiServer().clients()) {
			// 2 marks an exchange's outage, 1 a regular bulletin; the last field is left empty.
			client.sendNewsBulletin(id, exchangeDown ? 2 : 1, message, "");
		}
	}

	/** the connected API client of the id, from the version given on; null when none is */
	public ApiContext contextFor(int clientId, int minVersion) {
		for (ClientConnection client : ClientContext.getInstance().getApiServer().clients()) {
			// The first client with the id and a high enough version wins; an older one of the
			// same id is skipped.
			if (client.getClientId() == clientId && client.getClientVersion() >= minVersion) {
				return client;
			}
		}
		return null;
	}

	/** the order becomes one of the client's: the client is told of it as an open order with its status, and of each status after */
	public void bind(jclient.Cell order, ApiContext client) {
		// a state reported while the order is being bound is sent after it, not lost
		synchronized (order) {
			ClientContext.getInstance().getOrderMonitor().addListener(update -> {
				// The monitor reports every order; only updates of this one reach the client.
				if (update == order) {
					synchronized (order) {
						client.sendOrderStatus(order);
					}
				}
			});
			// The open order goes before its status, so the client knows the order before any
			// state of it.
			client.sendOpenOrder(order);
			client.sendOrderStatus(order);
		}
	}

	/**
	 * follows the order sent: once its market is shown ready, the order is bound to the API client of id 0;
	 * a combo's order, of no single contract, has no market shown
	 */
	public void follow(jclient.Cell order) {
		jclient.Instrument2 instrument = order.getInstrument();
		// A null instrument is passed over the same way as a combo.
		if (instrument == null || instrument.isCombo()) {
			return;
		}
		MarketBridgeListener listener = new MarketBridgeListener(this, order);
		// The listener is subscribed under the order's key before the instrument is shown.
		efpService.basisPoints().subscribe(order.key(), listener);
		ClientContext.getInstance().show(instrument, listener);
	}

	public feature.market.efp.EfpService efpService() {
		return efpService;
	}
}
