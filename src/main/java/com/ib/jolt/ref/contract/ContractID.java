package com.ib.jolt.ref.contract;

/**
 * The id the server gives a contract; contracts are equal when their ids are.
 */
public class ContractID implements Comparable {

	public static final String FIELDNAME = "conid";

	private final int id;

	public ContractID( int id) {
		this.id = id;
	}

	public static ContractID valueOf( String s) {
		// Blanks around the number are allowed; any other text throws NumberFormatException.
		return new ContractID( Integer.parseInt( s.trim()));
	}

	public int getConid() {
		return id;
	}

	public int hashCode() {
		return id;
	}

	public boolean equals( Object obj) {
		return obj instanceof ContractID && (( ContractID) obj).id == id;
	}

	/**
	 * Any argument that is not a ContractID throws ClassCastException.
	 */
	public int compareTo( Object obj) {
		return Integer.compare( id, (( ContractID) obj).id);
	}

	public String toString() {
		return String.valueOf( id);
	}
}
