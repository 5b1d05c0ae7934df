/*
 * Carries one contract price to price listeners, with the object that raised it as the source.
 */
package optionmodel;

import java.util.EventObject;

/**
 * A price of a contract came.
 */
public class PriceEvent extends EventObject {
    private final double price;

    public PriceEvent(Object source, double price) {
        // EventObject throws IllegalArgumentException on a null source, so each event needs one.
        super(source);
        this.price = price;
    }

    public double getPrice() {
        return price;
    }
}
