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
    /** the trigger of the order's type, under the name the price columns use */
    public static final TouchedTrigger TRIGGER = INSTANCE;

    public TouchedTrigger() {
        super(new Tag("Trigger_Price"));
    }

    public boolean isAllowed(Cell cell, Attributes attributes, Destination destination) {
        // The destination is not read; the base check and a trigger-taking order type must both
        // hold.
        return isSupported(cell, attributes) && cell.getOrderType().hasTriggerPrice();
    }

    /** The order has a trigger price set for a type that takes one. */
    public boolean isSet(Cell cell) {
        // Double.MAX_VALUE means unset, and a price on a type that takes none is not counted.
        return cell.getOrderType().hasTriggerPrice() && cell.getTriggerPrice() != Double.MAX_VALUE;
    }
}
