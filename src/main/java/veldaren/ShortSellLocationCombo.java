package veldaren;

import javax.swing.JButton;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicArrowButton;
import javax.swing.plaf.basic.BasicComboBoxUI;

/**
 * The combo where the short-sale locate source of an order is typed or picked; the sources typed
 * before are offered again.
 */
public class ShortSellLocationCombo extends PersistentComboBox {

    public ShortSellLocationCombo() {
        // Editable so a source that is not offered yet can be typed.
        setEditable(true);
    }

    /** A plain combo look with a small flat arrow, so the combo fits a table cell. */
    public static class ShortSellLocationComboUI extends BasicComboBoxUI {
        @Override
        protected JButton createArrowButton() {
            JButton button = new BasicArrowButton(SwingConstants.SOUTH);
            // Given the name the basic combo look gives its own arrow, so lookups of the button by
            // that name still find it.
            button.setName("ComboBox.arrowButton");
            return button;
        }
    }
}
