package norrivio.attribs;

import jclient.Cell;

import jibtypes.FixTagNames;

import norrivio.Attributes;
import norrivio.BooleanAttribute;

import feature.selector.SelectorTypes;

import trader.common.tag.Tag;

/**
 * Asks that the order be posted on top of the book. Only an order for a single account can carry
 * it; one allocated to a group of accounts cannot.
 */
public class PostOnTop extends BooleanAttribute {

    public static final PostOnTop INSTANCE = new PostOnTop();

    public PostOnTop() {
        super(-1, FixTagNames.NONE, SelectorTypes.GENERAL, -1, "", new Tag("Post_On_Top"));
    }

    @Override
    public boolean isSupported(Cell cell, Attributes attributes) {
        // An order with no account spec counts as a single-account order.
        return super.isSupported(cell, attributes)
            && (cell.getAccountSpec() == null || !cell.getAccountSpec().isGroup());
    }

    /** Drops the request from an order whose account no longer lets it be posted on top. */
    public void apply(Cell cell, Attributes attributes) {
        // Only a request that is set gets cleared; an order that never had one is left untouched.
        if (attributes.getValue(getClass()) != null && !isSupported(cell, attributes)) {
            // The order's other attributes are kept.
            attributes.clear(this);
        }
    }
}
