package norrivio;

import feature.selector.SelectionItem;

import jclient.Cell;

import trader.common.tag.Tag;

/**
 * An order attribute shown as a check box.
 */
public abstract class BooleanAttribute extends Attribute {

    protected BooleanAttribute(int fixTag, String fixName, SelectionItem selector, int helpId, String helpTopic, Tag tag) {
        super(fixTag, fixName, selector, helpId, helpTopic, tag);
    }

    /**
     * Checked when the order holds true for this kind.
     */
    public boolean isSelectedByDefault(Cell cell) {
        // Only a held Boolean.TRUE checks the box. False, none or any other value leaves it clear.
        return Boolean.TRUE.equals(cell.getAttributes().getValue(getClass()));
    }

    public boolean isSelected(Cell cell) {
        // Reads the same as the default check unless a kind overrides one of them.
        return isSelectedByDefault(cell);
    }
}
