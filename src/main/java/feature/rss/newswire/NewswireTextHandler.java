/*
 * Forwards text entered in the contract editor to the panel's selection listener, which is asked
 * to select that string; the editor itself is handed to ContractInputHandler.
 */
package feature.rss.newswire;

import veldaren.contract.ContractEditor;
import veldaren.contract.ContractInputHandler;

class NewswireTextHandler extends ContractInputHandler {

    NewswireTextHandler(NewswirePanel newswirePanel,
                        ContractEditor contractEditor) {
        super(contractEditor);
        panel = newswirePanel;
    }

    @Override
    protected void onText(String s) {
        NewswirePanel.getSelectionListenerOf(panel).select(s);
    }

    final NewswirePanel panel;
}
