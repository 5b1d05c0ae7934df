package talrenex;

import javax.swing.JMenuItem;

/**
 * Sets an order menu item's state from the order it acts on.
 */
final class OrderMenuHelper
{
    /**
     * No instances; only the static method is used.
     */
    private OrderMenuHelper()
    {
    }

    /**
     * The item is enabled for an order that can still be changed and, where finished orders may be
     * submitted again, for a filled or cancelled one too; never without an order.
     */
    static void updateMenuItem(ExecOrder order, JMenuItem item, boolean finishedToo)
    {
        // With finishedToo, any order enables the item, modifiable or not. A null order always
        // disables it.
        item.setEnabled(order != null && (finishedToo || order.getOrder().isModifiable()));
    }
}
