package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import jfix.Contract2;
import jsecdef.SecDef;
import jsecdef.SecDefList;
import trader.common.data.ContractCallback;

/** A future looked up from the stand-in keeps its definition (expiry, multiplier); the list of its futures is read whole. */
class FutureLookupTest {
    @Test
    void theFrontFutureKeepsItsExpiryAndTheListIsReadWhole() throws Exception {
        ServerLogon logon = new ServerLogon("fut");
        try {
            ClientContext session = logon.connect();
            Instrument2[] front = new Instrument2[1];
            CountDownLatch defined = new CountDownLatch(1);
            // Only the symbol and security type are given; the lookup supplies the rest of the
            // definition.
            session.contractLookup().lookup(new Instrument2(0, "ES", "", "", "FUT", ""), new ContractCallback() {
                public void onContract(Instrument2 contract) {
                    front[0] = contract;
                    defined.countDown();
                }

                public void onError(String reason) {
                    // An error also counts down so the wait ends at once; front stays null and
                    // assertNotNull below reports it.
                    defined.countDown();
                }
            });
            SecDefList[] chain = new SecDefList[1];
            CountDownLatch listed = new CountDownLatch(1);
            session.contractLookup().lookupChain("ES", Contract2.fromString("FUT"), (response, context, component) -> {
                chain[0] = response.getSecDefs();
                listed.countDown();
            });
            // Because && short-circuits, a timed-out first wait skips the second wait entirely.
            assertTrue(defined.await(10, TimeUnit.SECONDS) && listed.await(10, TimeUnit.SECONDS));

            assertNotNull(front[0], "the front future is defined");
            assertEquals(8, front[0].getSecDef().getExpiry().length(), "its expiry, yyyyMMdd");
            assertEquals(50.0, front[0].getMultiplier());
            assertEquals(4, chain[0].size());
            assertEquals(front[0].getSecDef().getExpiry(), ((SecDef) chain[0].get(0)).getExpiry(), "the front future leads the list");
        } finally {
            // The session is closed even when an assertion fails.
            logon.close();
        }
    }
}
