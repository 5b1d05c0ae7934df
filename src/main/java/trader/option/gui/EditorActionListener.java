/*
 * Passes the quote typed into an option contract editor to the editor owner's selectContract,
 * together with the combo, but only once the combo's popup is closed.
 */
package trader.option.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener that passes the contract entered in the popup editor on to the editor's handler.
 */
class EditorActionListener implements ActionListener {

    public void actionPerformed(ActionEvent e) {
        // While the popup is showing, the action is ignored, so a choice still open in the list is
        // not acted on.
        if (combo.isPopupVisible()) {
            return;
        }

        // The editor must be a ContractComboEditor, or this cast throws ClassCastException.
        veldaren.contract.ContractComboEditor edit = (veldaren.contract.ContractComboEditor)combo.getEditor();
        OptionContractEditor.getOwnerOf(combo).selectContract(edit.getSelectedQuote(), combo);
    }

    private EditorActionListener( OptionContractEditor combo)
    {
        this.combo = combo;
    }

    final OptionContractEditor combo;

    EditorActionListener( OptionContractEditor combo, PopupViewModeListener listener)
    {
        // The listener argument is not kept.
        this( combo);
    }
}
