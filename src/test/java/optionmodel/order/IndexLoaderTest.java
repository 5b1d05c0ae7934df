package optionmodel.order;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import jclient.Cell;
import jclient.Contract;
import jclient.ServerLogon;
import stubserver.StubServer;

/** Loads an index's option list through the session's connection: the stand-in defines the index and answers its chain. */
class IndexLoaderTest {
    @Test
    void theIndexOptionListIsItsChainSortedAndTheOrderIsRefreshed() throws Exception {
        ServerLogon logon = new ServerLogon("ida");
        try {
            logon.connect();
            int spx = StubServer.contractId("SPX");
            Cell order = new Cell(new Contract(spx, "SPX", "SMART", "USD", "IND", null));
            CountDownLatch refreshed = new CountDownLatch(1);
            // The watcher counts down on any change notification; with a count of one, the first
            // refresh releases the wait.
            order.watch((o, arg) -> refreshed.countDown());
            // A one-element array holds the entries the callback delivers, since a lambda cannot
            // assign a local variable.
            List[] loaded = new List[1];
            new ModelStore().loadIndex(order, (index, entries) -> loaded[0] = entries);
            assertTrue(refreshed.await(10, TimeUnit.SECONDS), "the order is refreshed once the list is there");

            List<OptionEntry> options = loaded[0];
            // three expiries of eleven strikes, a call and a put each, all on the index
            assertEquals(66, options.size());
            for (int i = 0; i < options.size(); i++) {
                assertEquals(spx, options.get(i).definition().parentId());
                assertEquals("OPT", options.get(i).secType().getCode());
                if (i > 0) {
                    // Strictly less than zero, so the list is sorted and also holds no two equal
                    // entries.
                    assertTrue(options.get(i - 1).compareTo(options.get(i)) < 0, "sorted by expiry, strike and right");
                }
            }
            assertEquals('0', options.get(0).definition().getRight());
            // The entry in the list must equal the one the controller's option-entry cache returns
            // for its id.
            assertEquals(options.get(0), ModelStore.controller().caches().optionEntries().find(options.get(0).id()));
        } finally {
            logon.close();
        }
    }
}
