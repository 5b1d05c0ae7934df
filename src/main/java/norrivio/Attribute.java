package norrivio;

import feature.selector.SelectionItem;

import jclient.Cell;
import jclient.ClientContext;

import jibtypes.AttributeContext;

import jmarketrules.MarketRules;

import trader.common.tag.Tag;

/**
 * An order attribute. Each kind has one shared INSTANCE that describes it; the value an order
 * holds is kept in a copy made by withValue and stored in the order's {@link Attributes}.
 */
public abstract class Attribute implements Cloneable {

    private final Tag tag;
    /**
     * Stays null on a newly made descriptor. Copies made by withValue, or setValue, give it a
     * value.
     */
    private Object value;
    /**
     * -1 marks an attribute that is not carried in a FIX tag.
     */
    private int fixTag = -1;
    private String fixName;
    private SelectionItem selector;

    protected Attribute(Tag tag) {
        this.tag = tag;
    }

    /**
     * An attribute the order message carries in the given FIX tag, offered while the feature
     * selector's item is on; the help id and topic point at the user's guide.
     */
    protected Attribute(int fixTag, String fixName, SelectionItem selector, int helpId, String helpTopic, Tag tag) {
        this(tag);
        this.fixTag = fixTag;
        this.fixName = fixName;
        this.selector = selector;
    }

    public int getFixTag() {
        return fixTag;
    }

    /**
     * Shown on the order's ticket when there is an order and the feature selector leaves the
     * attribute's item on; kinds with rules of their own add to this.
     */
    public boolean isVisibleFor(Cell cell, Attributes attributes, AttributeContext context) {
        // With no order (a null cell) the attribute is hidden. A null selector means no feature
        // switch governs it.
        return (cell != null) && isEnabled()
            && ((selector == null) || ClientContext.getInstance().getSelectorManager().isEnabled(selector));
    }

    public boolean isEnabledFor(Cell cell, Attributes attributes, AttributeContext context) {
        return isVisibleFor(cell, attributes, context);
    }

    /**
     * Adds NAME=value to the order's description when the order holds a value for this kind.
     */
    public void appendDisplayValue(Cell cell, StringBuffer displayValue) {
        // The order's own value is read, keyed by this kind's class, not this descriptor's value.
        Object held = cell.getAttributes().getValue(getClass());
        if (held == null) {
            return;
        }
        if (displayValue.length() > 0) {
            displayValue.append(' ');
        }
        // The FIX name is preferred as label, and a missing or empty one falls back to the tag's
        // name. A FIX name ABC with value 5 gives ABC=5, with a space before it when text is
        // already there.
        displayValue.append((fixName != null) && (fixName.length() > 0) ? fixName : tag.getName()).append('=').append(held);
    }

    public Tag getTag() {
        return tag;
    }

    /** the attribute's name as columns and tooltips show it: its tag */
    public Tag getLabel() {
        return tag;
    }

    public Object getValue() {
        return value;
    }

    public double getDoubleValue() {
        // A missing or non-numeric value reads as Double.MAX_VALUE, the no-value mark used across
        // the attributes.
        return (value instanceof Number) ? ((Number) value).doubleValue() : Double.MAX_VALUE;
    }

    public Attribute withValue(Object newValue) {
        try {
            // The clone is shallow, so the copy shares tag, FIX name and selector with the
            // descriptor and differs only in value.
            Attribute copy = (Attribute) clone();
            copy.value = newValue;
            return copy;
        } catch (CloneNotSupportedException ex) {
            // Cannot happen while Attribute implements Cloneable. Wrapping it keeps withValue free
            // of checked exceptions.
            throw new IllegalStateException(ex);
        }
    }

    /**
     * The values a user picks from, for attributes shown in a combo box.
     */
    public Object[] getChoices() {
        // A new empty array each call, so callers may not rely on sharing it.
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
        // The cell must not be null, as its attributes are read before isSupported checks it.
        return isSupported(cell, cell.getAttributes());
    }

    /**
     * Numbers are shown in the order's price format; no value gives null.
     */
    public String format(MarketRules rules, Cell cell) {
        if (value == null) {
            return null;
        }
        // Only a Double gets the market's price format. Other values, and a Double with no rules,
        // are printed as they are.
        if ((value instanceof Double) && (rules != null)) {
            return rules.format(((Double) value).doubleValue(), cell);
        }
        return String.valueOf(value);
    }

    /** the value in the price format of the rule */
    public String format(jmarketrules.MarketRule rule, Cell cell) {
        // A null rule formats without price rules.
        return format(rule == null ? null : new MarketRules(rule), cell);
    }

    protected void setValue(Object newValue) {
        value = newValue;
    }

    /** the combo attributes' name for isVisibleFor */
    public boolean isApplicable(Cell cell, Attributes attributes, AttributeContext context) {
        return isVisibleFor(cell, attributes, context);
    }

    /** the combo attributes' name for appendDisplayValue */
    public void appendDisplay(Cell cell, StringBuffer displayValue) {
        appendDisplayValue(cell, displayValue);
    }

    /** A typed value is taken only where the order lets the attribute be edited; kinds check their text on top. */
    public void validate(String text, Cell cell, ClientContext context) throws trader.common.ScanException {
        // The cell must not be null, since its attributes are read here.
        if (!isEnabledFor(cell, cell.getAttributes())) {
            throw trader.common.ScanException.forTag(getTag());
        }
    }

    /** shown on the order ticket as set, where the ticket marks it so */
    private boolean visible;

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /** Whether the order must carry the attribute; kinds with rules of their own override this. */
    public boolean isMandatoryFor(Cell cell, Attributes attributes, AttributeContext context) {
        return false;
    }

    /** Gives the order the kind's value where it holds none yet. */
    public void applyDefault(Cell cell, Attributes attributes) {
        // A value the order already holds is never overwritten. A descriptor without a value adds
        // nothing.
        if ((value != null) && (attributes.getValue(getClass()) == null)) {
            attributes.put(this, value);
        }
    }

    /** Whether orders routed to the destination may carry the attribute: any named destination. */
    public boolean supportsDestination(String destination) {
        // Null and empty destinations are refused.
        return (destination != null) && (destination.length() > 0);
    }
}
