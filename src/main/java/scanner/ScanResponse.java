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

	/** a failed scan: an error and no contracts */
	public boolean isError() {
		// A response with an error text that still brings contracts does not count as an error.
		return m_error != null && (m_contracts == null || m_contracts.isEmpty());
	}

	public String getErrorText() {
		return m_error;
	}

	/** the response's top contract; an empty one when it brought none */
	public Contract getContract() {
		// This returns a new empty Contract rather than null when there are no contracts.
		return m_contracts != null && !m_contracts.isEmpty() ? (Contract) m_contracts.get(0) : new Contract();
	}
}
