package feature.configure.order;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;

/**
 * Tidies the percent typed once its field is left: a number is shown as the page formats numbers,
 * so "5.000" reads "5".
 */
class PercentFieldFormatter extends FocusAdapter {
    final OrderPanel owner;

    PercentFieldFormatter(OrderPanel owner) {
        this.owner = owner;
    }

    @Override
    public void focusLost(FocusEvent e) {
        // Only JTextField sources are expected; any other source fails this cast.
        JTextField field = (JTextField) e.getSource();
        try {
            // Empty text fails to parse as well and stays as it is.
            field.setText(OrderPanel.formatNumber(Double.parseDouble(field.getText())));
        } catch (NumberFormatException ex) {
            // text that is no number is left for storeOrder to report
        }
    }
}
