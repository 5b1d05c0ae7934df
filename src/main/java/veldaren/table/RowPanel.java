package veldaren.table;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * The panel a route list row is drawn in: the renderer's label and whatever sits beside it, with
 * an optional border.
 */
class RowPanel extends JPanel {
    private final JLabel label;

    /**
     * The label is only kept so applyStriped can switch its opacity. The constructor does not add
     * it to the panel.
     */
    RowPanel(JLabel label, Border border) {
        this.label = label;
        setBorder(border);
    }

    /**
     * On a striped row the label lets the panel's background through, so the stripe runs evenly
     * under the label and its neighbours.
     */
    static void applyStriped(RowPanel panel, boolean striped) {
        panel.label.setOpaque(!striped);
    }
}
