package norrivio.attribs;

import feature.selector.SelectionItem;

import norrivio.DoubleAttribute;

import trader.common.tag.Tag;

/**
 * An order attribute holding a price; an optional one may be left empty.
 */
public abstract class PriceAttribute extends DoubleAttribute {

    private final boolean optional;

    protected PriceAttribute(int fixTag, String fixName, SelectionItem selector, int helpId, boolean optional, String helpTopic, Tag tag) {
        super(fixTag, fixName, selector, helpId, helpTopic, tag);
        // Fixed at construction; a subclass cannot change it later.
        this.optional = optional;
    }

    /**
     * True when the price may be left empty.
     */
    public boolean isOptional() {
        return optional;
    }
}
