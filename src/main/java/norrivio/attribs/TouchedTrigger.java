package norrivio.attribs;

import norrivio.Attribute;

import trader.common.tag.Tag;

import jclient.Cell;

import jibtypes.Destination;

import norrivio.Attributes;

/**
 * The trigger price of if-touched orders.
 */
public class TouchedTrigger extends Attribute {

    public static final TouchedTrigger INSTANCE = new TouchedTrigger();

    public TouchedTrigger() {
        super(new Tag("Trigger_Price"));
    }

    public boolean isAllowed(Cell cell, Attributes attributes, Destination destination) {
        return isSupported(cell, attributes) && (destination != null) && cell.getOrderType().hasTriggerPrice();
    }
}
