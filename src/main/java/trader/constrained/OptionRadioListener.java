/*
 * Radio button listener of the option dialog that stores its own option as the dialog's selection
 * when its button is selected.
 */
package trader.constrained;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JRadioButton;

class OptionRadioListener implements ActionListener {

    OptionRadioListener(ConstrainedOptionDialog dialog, JRadioButton button, ConstrainedFrameOption option) {
        this.dialog = dialog;
        this.button = button;
        this.option = option;
    }

    public void actionPerformed(ActionEvent e) {
        ConstrainedFrameOption newValue;
        ConstrainedOptionDialog t_dialog;
        t_dialog = dialog;
        // When the flag is set, or the button is not selected, the current selection is read back
        // and written again, so it stays unchanged.
        newValue = ConstrainedSlotFactory.disabled ? ConstrainedOptionDialog.readSelected(dialog) : button.isSelected() ? option : ConstrainedOptionDialog.readSelected(dialog);
        ConstrainedOptionDialog.setSelectedOption(t_dialog, newValue);
    }

    final JRadioButton button;
    final ConstrainedFrameOption option;
    final ConstrainedOptionDialog dialog;
}
