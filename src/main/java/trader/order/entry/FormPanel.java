package trader.order.entry;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * A form of rows, each a label and its value beside it.
 */
public class FormPanel extends JPanel {
    private int rows;

    public FormPanel() {
        super(new GridBagLayout());
    }

    /** adds a row below the others: the label on the left, the value filling the rest */
    public void addRow(JComponent label, JComponent value) {
        GridBagConstraints c = new GridBagConstraints();
        // Each call takes the next row, so rows appear in the order added.
        c.gridy = rows++;
        c.gridx = 0;
        c.anchor = GridBagConstraints.WEST;
        c.insets = new Insets(2, 0, 2, 10);
        add(label, c);
        c.gridx = 1;
        // Only the value column takes extra width, so labels keep their preferred size.
        c.weightx = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(2, 0, 2, 0);
        add(value, c);
    }
}
