package norrivio;

import feature.selector.SelectionItem;

import trader.common.tag.Tag;

/**
 * An order attribute holding a whole number; an optional one may be left empty.
 */
public abstract class IntegerAttribute extends Attribute {

    private final boolean optional;

    protected IntegerAttribute(int fixTag, String fixName, SelectionItem selector, int helpId, boolean optional, String helpTopic, Tag tag) {
        super(fixTag, fixName, selector, helpId, helpTopic, tag);
        this.optional = optional;
    }

    public boolean isOptional() {
        return optional;
    }

    /** the number held; Integer.MAX_VALUE when none is */
    public int getIntValue() {
        Object value = getValue();
        // A held Long or Double is cut to int by intValue. A non-number reads as none.
        return (value instanceof Number) ? ((Number) value).intValue() : Integer.MAX_VALUE;
    }

    public void setIntValue(int value) {
        // Stored boxed, so Integer.MAX_VALUE is kept as a number, yet getIntValue reads it back
        // like no value.
        setValue(Integer.valueOf(value));
    }
}
