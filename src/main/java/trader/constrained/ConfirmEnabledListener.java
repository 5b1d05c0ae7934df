/*
 * Listener on the auto-confirm checkbox that keeps the Cancel button's enabled state in step with
 * the checkbox after each click.
 */
package trader.constrained;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

class ConfirmEnabledListener implements ActionListener {

    ConfirmEnabledListener(ConstrainedOptionDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        JButton cancelButton = ConstrainedOptionDialog.getCancelButton(dialog);
        boolean refConf = ConstrainedOptionDialog.getAutoConfirm(dialog).isSelected();
        // With the flag clear, a checked box (true) disables Cancel and an unchecked box enables
        // it. With the flag set, Cancel follows the box directly.
        if (!ConstrainedSlotFactory.disabled) refConf = !refConf;
        cancelButton.setEnabled(refConf);
    }

    final ConstrainedOptionDialog dialog;
}
