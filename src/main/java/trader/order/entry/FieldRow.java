package trader.order.entry;

import java.awt.GridLayout;

import javax.swing.JPanel;

/**
 * One row of an order form: the given number of cells side by side, of equal width.
 */
public class FieldRow extends JPanel {
    public FieldRow(int cells) {
        // One row of the given cells, 4 pixels between them.
        super(new GridLayout(1, cells, 4, 0));
    }
}
