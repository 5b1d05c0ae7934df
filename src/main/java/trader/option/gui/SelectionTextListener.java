package trader.option.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A selector's choice changed: the panel's option context is given the panel's selections.
 */
class SelectionTextListener implements ActionListener {
    final OptionSelectorPanel panel;

    SelectionTextListener(OptionSelectorPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        // The whole current choice is sent on each change, not just the value that changed.
        OptionSelectorPanel.getOptionsOf(panel).setSelection(panel.getSelection());
    }
}
