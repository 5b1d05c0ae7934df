package feature.rss.newswire;

import veldaren.contract.ContractEditor;
import veldaren.contract.ContractInputHandler;

/**
 * Passes text typed in the contract editor to the panel's selection listener.
 */
class NewswireTextHandler extends ContractInputHandler {

    NewswireTextHandler(NewswirePanel newswirepanel,
                        ContractEditor contracteditor) {
        super(contracteditor);
        panel = newswirepanel;
    }

    @Override
    protected void onText(String s) {
        NewswirePanel.getSelectionListenerOf(panel).select(s);
    }

    final NewswirePanel panel;
}
