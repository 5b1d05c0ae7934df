package jalrorio;

import jsecdef.SecDef;

/**
 * The server's definition of a combo: the combo's id (its key) and the combo contract's definition.
 */
public class ComboSecDef {
	private final String id;
	private final SecDef secDef;

	/**
	 * The id comes from the caller; StockPositionComparator passes the definition's symbol.
	 */
	public ComboSecDef( String id, SecDef secDef) {
		this.id = id;
		this.secDef = secDef;
	}

	public String getId() {
		return id;
	}

	public SecDef getSecDef() {
		return secDef;
	}
}
