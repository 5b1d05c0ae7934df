package trader.quotedetails;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;

/**
 * Selects the whole contract text when the field gains focus, so typing replaces it.
 */
class ContractFieldFocusListener extends FocusAdapter {
    final ContractPanel panel;
    final JTextField field;

    ContractFieldFocusListener(ContractPanel panel, JTextField field) {
        this.panel = panel;
        this.field = field;
    }

    @Override
    public void focusGained(FocusEvent e) {
        // Runs on each focus gain, so returning to the field starts with its whole text selected.
        field.selectAll();
    }
}
