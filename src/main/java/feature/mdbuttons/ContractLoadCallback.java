package feature.mdbuttons;

import jclient.Instrument2;
import jclient.TablePage;
import jclient.record.RecordListener;

import trader.common.data.ContractCallback;

/**
 * Passes a loaded contract on to its listener and applies the button state
 */
class ContractLoadCallback implements ContractCallback {

    final MarketDataListener owner;

    final RecordListener listener;
    final TablePage table;

    ContractLoadCallback(MarketDataListener owner, RecordListener listener, TablePage table) {
        this.owner = owner;
        this.listener = listener;
        this.table = table;
    }

    /**
     * The owner is told first, then the rest of the chain gets the same owner.
     */
    public void onContract(Instrument2 qc) {
        owner.handle(listener, table, qc);
        MdButtonsUtilities.applyChain(qc, listener, table, owner);
    }

    /**
     * Errors are ignored; neither the owner nor the chain is updated.
     */
    public void onError(String errorMessage) {

    }
}
