package norrivio.attribs;

import norrivio.BooleanAttribute;

import jibtypes.FixTagNames;

import feature.selector.SelectorTypes;

import trader.common.tag.Tag;

/**
 * Asks that the order only add liquidity: it is posted, never taken against the book.
 */
public class PostOnly extends BooleanAttribute {

    public static final PostOnly INSTANCE = new PostOnly();

    public PostOnly() {
        // No FIX tag number or name, and no help id or topic.
        super(-1, FixTagNames.NONE, SelectorTypes.GENERAL, -1, "", new Tag("Post_Only"));
    }
}
