package trader.option.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jclient.Instrument2;

import trader.configuration.data.QuoteElement;

/**
 * Listener that passes the selected quote element's contract on to the editor's handler,
 * selecting the editor's current item first when an option is found for the contract.
 */
class SelectQuoteAction
    implements ActionListener
{
    public void actionPerformed( ActionEvent ae)
    {
        QuoteElement contract = combo.getSelectedElement();
        // A missing or invalid selected element is ignored.
        if (contract == null || !contract.isValid()) {
            return;
        }

        Instrument2 i = contract.resolveContract();
        Instrument2 opts[] = { i };

        // A non-null result from the one-element lookup means the contract is a known option.
        boolean opt = OptionContractEditor.getSession().contracts().options().find( opts) != null;

        // when an option is found, select the editor's current item
        if (opt) {
            // endUpdate sits in finally, so the combo leaves update mode even if setSelectedItem
            // throws.
            combo.beginUpdate();
            try {
                combo.setSelectedItem( combo.getSelectedItem());
            }
            finally {
                combo.endUpdate();
            }
        }

        // The contract is passed on whether or not an option was found, with null as the second
        // argument.
        OptionContractEditor.getOwnerOf(combo).selectContract( i, null);
    }

    private SelectQuoteAction( OptionContractEditor combo) {
        this.combo = combo;
    }

    final OptionContractEditor combo;

    SelectQuoteAction( OptionContractEditor combo, PopupViewModeListener listener)
    {
        this( combo);
    }
}
