package scanner;

import jxmlable.DontObfuscate;

import rallero.HmdsRequestType;
import rallero.MarketDataRequest;

/**
 * Ends the server's scan of the id: no more results are sent for it. It is sent as the scan
 * subscription is (one XML request).
 */
public class ScanDesubscription implements MarketDataRequest, DontObfuscate {
	private String m_id;

	public ScanDesubscription(String id) {
		m_id = id;
	}

	public String getRequestId() {
		return m_id;
	}

	/**
	 * This shares the subscription's request type, so it is told apart from the subscription by
	 * its class and its id.
	 */
	public HmdsRequestType getRequestType() {
		return HmdsRequestType.SCANNER_SUBSCRIPTION;
	}
}
