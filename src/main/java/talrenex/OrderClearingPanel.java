package talrenex;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Shows where the order of a trades row is cleared; its ClearingAdapter reads the order.
 */
class OrderClearingPanel extends JPanel
{
    private final ExecOrder order;

    OrderClearingPanel(ExecOrder order)
    {
        super(new BorderLayout());
        this.order = order;
        String name = order.getClearing().getName();
        // The name is read once, and a null name shows as an empty label. The clearing itself must
        // not be null.
        add(new JLabel(name == null ? "" : name), BorderLayout.CENTER);
    }

    static ExecOrder getOrder(OrderClearingPanel panel)
    {
        return panel.order;
    }
}
