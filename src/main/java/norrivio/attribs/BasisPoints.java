package norrivio.attribs;

import norrivio.Attribute;

import trader.common.tag.Tag;

import jclient.Cell;

import norrivio.Attributes;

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
        return super.isSupported(cell, attributes) && cell.isRateOrder();
    }
}
