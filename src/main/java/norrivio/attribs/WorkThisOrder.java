package norrivio.attribs;

import norrivio.Attribute;

import trader.common.tag.Tag;

/**
 * Marks an order for a broker to work by hand.
 */
public class WorkThisOrder extends Attribute {

    /**
     * Instance shared by callers instead of each making their own.
     */
    public static final WorkThisOrder INSTANCE = new WorkThisOrder();

    public WorkThisOrder() {
        super(new Tag("Work_this_order"));
    }
}
