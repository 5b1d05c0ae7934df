package norrivio.attribs;

import jclient.Cell;

import jibtypes.Destination;

import norrivio.Attribute;
import norrivio.Attributes;

import trader.common.tag.Tag;

/**
 * The trigger price of if-touched orders.
 */
public class TouchedTrigger extends Attribute {

    public static final TouchedTrigger INSTANCE = new TouchedTrigger();

    public TouchedTrigger() {
        super(new Tag("Trigger_Price"));
    }

    public boolean isAllowed(Cell cell, Attributes attributes, Destination destination) {
        return isSupported(cell, attributes) && cell.getOrderType().hasTriggerPrice();
    }
}
