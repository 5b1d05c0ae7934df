package norrivio;

import feature.selector.SelectionItem;

import trader.common.tag.Tag;

/**
 * An order attribute typed as free text, such as a group name.
 */
public abstract class StringAttribute extends Attribute {

    protected StringAttribute(int fixTag, String fixName, SelectionItem selector, int helpId, String helpTopic, Tag tag) {
        // Adds no check of its own. The text is held as given.
        super(fixTag, fixName, selector, helpId, helpTopic, tag);
    }
}
