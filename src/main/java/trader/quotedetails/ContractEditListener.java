package trader.quotedetails;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import veldaren.contract.ContractEditor;

/**
 * Text typed into the contract field opens the contract menu for that symbol.
 */
class ContractEditListener implements ActionListener {
    final ContractPanel panel;
    final ContractEditor combo;

    ContractEditListener(ContractPanel panel, ContractEditor combo) {
        this.panel = panel;
        this.combo = combo;
    }

    public void actionPerformed(ActionEvent e) {
        // the editor's text field sends its text as the command
        String text = e.getActionCommand() == null ? "" : e.getActionCommand().trim();
        // Blank or whitespace-only text opens nothing; the menu gets the trimmed symbol.
        if (text.length() > 0)
            panel.controller.getDelegate().openContractMenu(text);
    }
}
