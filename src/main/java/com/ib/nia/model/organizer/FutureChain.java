/*
 * Groups the futures of one currency under a chain keyed by a CurrencyKey and writes them as a
 * FutChain XML element. It inherits ChainNode's interest and dividend handling, and an option
 * chain on one of its futures pushes its interest curve into this chain while interest updates are
 * enabled here.
 */
package com.ib.nia.model.organizer;

import com.ib.jolt.ref.interest.Currency;
import com.ib.nia.model.organizer.XmlValidation.XmlType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Organizer node for futures of a currency.
 * 
 * The key is a currency.
 * The children are FutureLeaf nodes.
 */
public class FutureChain extends ChainNode {
	private final CurrencyKey key;

	/**
	 * Constructor
	 * @param context	the organizer context
	 * @param key		the currency key
	 */
	public FutureChain(OrganizerContext context, CurrencyKey key) {
		super(context);
		this.key = key;
	}
	
	public FutureChain(OrganizerContext context, Currency currency) {
		super(context);
		this.key = new CurrencyKey(currency);

	}

	protected void toXml(XmlType type, XmlWriter writer) {
		writer.write("<FutChain");
		writer.attribute("currency", key.getCurrency().toString());
		writer.append(">\n");
		
		writeChildren(type, writer);
		
		writer.write("</FutChain>\n");
	}

	public Object getKey() {
		return key;
	}
	
	public Currency getCurrency() {
		return key.getCurrency();
	}
	
	/**
	 * A matching currency re-enables only interest updates, so the next option check reapplies the
	 * curve here; dividend updates stay as they are.
	 */
	public void updateCurrency(Currency cur) {
		if (cur.equals(getCurrency())) {
			setInterestEnabled(true);
		}
	}
	
	public void setFlag(boolean b) {
	}
	
	/**
	 * Flattens the contracts of each FutureLeaf child, in child key order, into a new list.
	 */
	public Collection getFutures() {
		ArrayList col = new ArrayList();
		boolean intr = OrganizerNode.interrupted;
		for (Iterator it = getChildren().iterator(); it.hasNext();) {
			FutureLeaf ml = (FutureLeaf)it.next();
			if (intr) return col;
			col.addAll(ml.getFutureContracts());
			if (OrganizerNode.interrupted) break;
		}
		return col;
	}

}
