package norrivio;

import jclient.Cell;

import jmarketrules.MarketRules;

import trader.common.tag.Tag;

/**
 * An order attribute. Each kind has one shared INSTANCE that describes it; the value an order
 * holds is kept in a copy made by withValue and stored in the order's {@link Attributes}.
 */
public abstract class Attribute implements Cloneable {

    private final Tag tag;
    private Object value;

    protected Attribute(Tag tag) {
        this.tag = tag;
    }

    public Tag getTag() {
        return tag;
    }

    public Object getValue() {
        return value;
    }

    public double getDoubleValue() {
        return (value instanceof Number) ? ((Number) value).doubleValue() : Double.MAX_VALUE;
    }

    public Attribute withValue(Object newValue) {
        try {
            Attribute copy = (Attribute) clone();
            copy.value = newValue;
            return copy;
        } catch (CloneNotSupportedException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /**
     * The values a user picks from, for attributes shown in a combo box.
     */
    public Object[] getChoices() {
        return new Object[0];
    }

    /**
     * Whether this attribute is offered at all in this client.
     */
    public boolean isEnabled() {
        return true;
    }

    /**
     * Whether the order can carry this attribute; kinds with rules of their own override this.
     */
    public boolean isSupported(Cell cell, Attributes attributes) {
        return isEnabled() && (cell != null);
    }

    public boolean isEnabledFor(Cell cell, Attributes attributes) {
        return isSupported(cell, attributes);
    }

    public boolean appliesTo(Cell cell) {
        return isSupported(cell, cell.getAttributes());
    }

    /**
     * Numbers are shown in the order's price format; no value gives null.
     */
    public String format(MarketRules rules, Cell cell) {
        if (value == null) {
            return null;
        }
        if ((value instanceof Double) && (rules != null)) {
            return rules.format(((Double) value).doubleValue(), cell);
        }
        return String.valueOf(value);
    }
}
