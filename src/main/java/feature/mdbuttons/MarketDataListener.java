/*
 * Implemented by the owner given to ContractLoadCallback, which calls handle first for each loaded
 * contract.
 */
package feature.mdbuttons;

import jclient.Instrument2;
import jclient.TablePage;
import jclient.record.RecordListener;

/**
 * Interface for receiving loaded contracts
 */
interface MarketDataListener {

    void handle(RecordListener listener, TablePage table, Instrument2 qc);

}
