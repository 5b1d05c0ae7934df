package norrivio.attribs;

import jclient.Cell;

import norrivio.Attribute;
import norrivio.Attributes;

/**
 * Hears the changes of an order's attributes: one attribute with the value it had, or the whole
 * order; flush ends a batch of changes.
 */
public interface AttributeListener {
	void attributeChanged(Cell cell, Attributes attributes, Attribute attribute, double oldValue);

	/**
	 * For a change to the whole order rather than to one attribute.
	 */
	void cellChanged(Cell cell);

	void flush();
}
