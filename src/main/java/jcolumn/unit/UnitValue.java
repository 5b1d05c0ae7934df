package jcolumn.unit;

import trader.order.Unit;

/**
 * The value of a price-and-unit cell: the text typed, as typed, and the unit it is in; a value
 * without a unit shows no unit choice.
 */
public class UnitValue {
    private final String text;
    private final Unit unit;

    /**
     * Immutable. A null unit makes a value without unit (see hasUnit). The text is kept unparsed.
     */
    public UnitValue(String text, Unit unit) {
        this.text = text;
        this.unit = unit;
    }

    public String getText() {
        return text;
    }

    public Unit getUnit() {
        return unit;
    }

    public boolean hasUnit() {
        return unit != null;
    }
}
