package scanner;

import jxmlable.DontObfuscate;

import rallero.HmdsRequestType;
import rallero.MarketDataRequest;

/**
 * Pauses the server's scan of the id: no results are sent for it until it is resumed. It is sent
 * as the scan subscription is (one XML request).
 */
public class ScanSuspendRequest implements MarketDataRequest, DontObfuscate {
	private String m_id;

	public ScanSuspendRequest(String id) {
		m_id = id;
	}

	public String getRequestId() {
		return m_id;
	}

	/**
	 * This shares the subscription's request type, so only the class and id mark it as a pause.
	 */
	public HmdsRequestType getRequestType() {
		return HmdsRequestType.SCANNER_SUBSCRIPTION;
	}
}
