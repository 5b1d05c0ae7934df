/*
 * Pairs a one-character code with a short sale slot, held in final fields set once by the
 * constructor.
 */
package jcolumn;

import jclient.ShortSaleSlot;

public class SideSlot {
	private final char code;
	private final ShortSaleSlot slot;
	
	public char getCode() {
		return code;
	}
	
	public ShortSaleSlot getSlot() {
		return slot;
	}

	public SideSlot(char code1, ShortSaleSlot slot1) {
		code = code1;
		slot = slot1;
	}
}
