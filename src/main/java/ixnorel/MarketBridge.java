package ixnorel;

import java.util.concurrent.atomic.AtomicInteger;

import jclient.ClientContext;

/**
 * The session's side of the API server: its account and the messages it sends to the connected
 * API clients.
 */
public final class MarketBridge {
	private static final MarketBridge INSTANCE = new MarketBridge();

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
		int id = messageId.incrementAndGet();
		for (ClientConnection client : ClientContext.getInstance().getApiServer().clients()) {
			client.sendNewsBulletin(id, exchangeDown ? 2 : 1, message, "");
		}
	}
}
