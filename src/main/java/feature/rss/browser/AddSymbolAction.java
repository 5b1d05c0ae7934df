/*
 * Action for the Add button and the text field's Enter key; it starts a lookup of the typed symbol
 * through the dialog's static trigger.
 */
package feature.rss.browser;

import java.awt.event.ActionEvent;

import trader.action.WindowAction;

class AddSymbolAction extends WindowAction {

    AddSymbolAction(AddSymbolDialog dialog, String label) {
        super(label);
        this.dialog = dialog;
    }

    @Override
    public void onAction(ActionEvent event) {
        AddSymbolDialog.triggerAddSymbol(dialog);
    }

    final AddSymbolDialog dialog;
}
