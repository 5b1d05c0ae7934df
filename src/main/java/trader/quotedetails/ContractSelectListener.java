/*
 * Reads the combo's selected element on each action and, when it carries a contract other than the
 * one the tab already holds, stores it in the tab's settings.
 */
package trader.quotedetails;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import trader.configuration.data.QuoteElement;

import veldaren.contract.ContractEditor;

/**
 * A contract picked from the combo becomes the contract of the tab.
 */
class ContractSelectListener implements ActionListener {
    final ContractPanel panel;
    final ContractEditor combo;

    ContractSelectListener(ContractPanel panel, ContractEditor combo) {
        this.panel = panel;
        this.combo = combo;
    }

    public void actionPerformed(ActionEvent e) {
        QuoteElement element = combo.getSelectedElement();
        if (element == null || element.getContract() == null)
            return;
        // The comparison is by identity, so an equal but separate instrument object is still set.
        if (!panel.controller.getConfig().isCurrent(element.getContract()))
            panel.controller.getConfig().setContract(element.getContract());
    }
}
