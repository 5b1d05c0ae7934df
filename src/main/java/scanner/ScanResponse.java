package scanner;

import jxmlable.DontObfuscate;

/**
 * A market scanner result as the server sends it in XML, read by field name: the id of the scan
 * request it answers, the contracts found, or the error that stopped the scan.
 */
public class ScanResponse implements DontObfuscate {

	/**
	 * id of the scan request
	 */
	private String m_requestId;

	/**
	 * the contracts found, in rank order
	 */
	private Contracts m_contracts;

	/**
	 * error text; null when the scan succeeded
	 */
	private String m_error;

	public String getRequestId() {
		return m_requestId;
	}

	public Contracts getContracts() {
		return m_contracts;
	}

	public void setContracts( Contracts contracts ) {
		m_contracts = contracts;
	}

	public String getError() {
		return m_error;
	}
}
