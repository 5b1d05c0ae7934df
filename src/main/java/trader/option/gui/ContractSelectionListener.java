package trader.option.gui;

import jfix.Contract2;

/**
 * Listener notified when a contract is selected
 */
public interface ContractSelectionListener {
    /**
     * Perform callback handling a contract selected indication
     *
     * @param contract
     */
    void onSelected( Contract2 contract);
}
