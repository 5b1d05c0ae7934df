/*
 * Shows name and value labels in a two-column grid, one row for each addField call.
 */
package obtator.veldaren;

import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Named values in rows, each name beside its value.
 */
public class FieldPanel extends JPanel {
    public FieldPanel() {
        super(new GridLayout(0, 2, 8, 4));
        setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
    }

    public void addField(String name, String value) {
        add(new JLabel(name));
        // A null value becomes an empty label, so each row keeps both of its cells.
        add(new JLabel(value == null ? "" : value));
    }
}
