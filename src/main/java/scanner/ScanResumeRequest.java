package scanner;

import jxmlable.DontObfuscate;

import rallero.HmdsRequestType;
import rallero.MarketDataRequest;

/**
 * Resumes the server's paused scan of the id. It is sent as the scan subscription is (one XML
 * request).
 */
public class ScanResumeRequest implements MarketDataRequest, DontObfuscate {
	private String m_id;

	public ScanResumeRequest(String id) {
		m_id = id;
	}

	public String getRequestId() {
		return m_id;
	}

	/**
	 * This shares the subscription's request type; the class and id tell the requests apart.
	 */
	public HmdsRequestType getRequestType() {
		return HmdsRequestType.SCANNER_SUBSCRIPTION;
	}
}
