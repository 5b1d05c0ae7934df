/*
 * Defines the basis-points price attribute, shared as one instance and offered only on rate
 * orders.
 */
package norrivio.attribs;

import jclient.Cell;

import norrivio.Attribute;
import norrivio.Attributes;

import trader.common.tag.Tag;

/**
 * An interest rate order's price in basis points.
 */
public class BasisPoints extends Attribute {

    public static final BasisPoints INSTANCE = new BasisPoints();

    public BasisPoints() {
        super(new Tag("Basis_Points"));
    }

    @Override
    public boolean isSupported(Cell cell, Attributes attributes) {
        // The inherited support check must pass as well; an order that is not a rate order never
        // gets this attribute.
        return super.isSupported(cell, attributes) && cell.isRateOrder();
    }
}
