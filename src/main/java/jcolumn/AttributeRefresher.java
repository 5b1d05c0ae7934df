/*
 * Forwards attribute events: a changed attribute goes to the holders update with its old value, a
 * changed cell goes to the market data cell updater, and flush does nothing.
 */
package jcolumn;

import norrivio.Attribute;
import norrivio.Attributes;

import jclient.Cell;

public class AttributeRefresher implements norrivio.attribs.AttributeListener{
	public void attributeChanged(Cell cell, Attributes attributes, Attribute attribute, double oldValue) {
		norrivio.attribs.holder.Holders.update(cell, attribute, oldValue);
	}
	public void cellChanged(Cell cell) {
		jclient.ClientContext.getInstance().getMarketData().getCellUpdater().update(cell);
	}
	@Override
	public void flush() {
	}
}
