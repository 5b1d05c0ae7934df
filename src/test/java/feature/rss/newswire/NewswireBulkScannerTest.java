package feature.rss.newswire;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

import jclient.ClientContext;
import jclient.ContractInfo;
import jclient.Instrument2;
import jclient.ServerLogon;
import stubserver.StubServer;

/**
 * A bulk related-contracts scan on the server stand-in: the scan of the given contracts' related
 * contracts is answered, the new contracts are defined by their ids and reach the news sink, while
 * the given contracts themselves are left out.
 */
class NewswireBulkScannerTest {
    @Test
    void relatedContractsReachTheSinkDefined() throws Exception {
        try (ServerLogon logon = new ServerLogon("bulkscan")) {
            logon.connect();
            // The scan starts from cleared parameters on the shared ClientContext.
            ClientContext.getInstance().getScannerManager().clearParameters();
            int given = StubServer.contractId("IBM");
            // This is synchronized because the sink is fed while the test thread polls it.
            List<ContractInfo> received = Collections.synchronizedList(new ArrayList<ContractInfo>());
            NewswireBulkScanner.start(Collections.singleton(new Instrument2(given, "IBM", "SMART", "USD", "STK", "")), new NewsSink() {
                public void addItems(Collection collection) {
                    // Each delivery replaces the previous one, so only the latest batch is
                    // checked. addItem(String) empties the list, and the wait goes on.
                    received.clear();
                    received.addAll(collection);
                }

                public void addItem(String s) {
                    received.clear();
                }
            });
            // This waits up to 200 times 100 ms, 20 s, for a batch of contracts.
            for (int i = 0; i < 200 && received.isEmpty(); i++) {
                Thread.sleep(100);
            }
            assertFalse(received.isEmpty(), "no related contracts");
            // Iterating a copy keeps a late delivery that clears the list from disturbing the
            // loop.
            for (ContractInfo contract : new ArrayList<ContractInfo>(received)) {
                assertTrue(contract.getConid() != given, "the given contract came back");
                // A symbol shows the contract was defined from its id, not just passed on as an
                // id.
                assertFalse(contract.getSymbol() == null || contract.getSymbol().isEmpty(), "not defined: " + contract.getConid());
            }
        }
    }
}
