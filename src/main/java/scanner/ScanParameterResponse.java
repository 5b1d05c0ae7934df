package scanner;

import jxmlable.DontObfuscate;

/**
 * The scan parameters the server sends as XML, read by field name: here the named column sets
 * that the columns of a scan refer to.
 */
public class ScanParameterResponse implements DontObfuscate {

	/**
	 * named column sets
	 */
	private ColumnSets m_columnSets;

	public ColumnSets getColumnSets() {
		return m_columnSets;
	}
}
