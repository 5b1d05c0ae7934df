/*
 * Checks how a bulk reply of security definitions reaches a collector. The tests seed the
 * collector's pending waits, keyed by conid. A BulkSecDefHandler, built with the requested conids,
 * then passes the reply in. The assertions read the delivered list, the loaded conids, each wait's
 * callback and the pending map, which must end up empty.
 */
package portfolio.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import jfix.Contract2;

import jsecdef.SecDef;
import jsecdef.SecDefList;
import jsecdef.SecDefRequest;
import jsecdef.SecDefRequestList;

import org.junit.jupiter.api.Test;

class SecDefCollectorTest {

    /**
     * Builds a definition linked to its underlying through the parent id; the tests pass 0 for the
     * stock itself.
     */
    private static SecDef def(int conid, String symbol, String secType, int underlying) {
        SecDef def = new SecDef(symbol, 0);
        def.setConid(conid);
        def.setSecType(Contract2.fromString(secType));
        def.setParentId(underlying);
        return def;
    }

    @Test
    void aReplyHoldingTheUnderlyingTooIsReadyAtOnceAndCompletesTheWaitsForItsDefinitions() {
        final List<SecDef> delivered = new ArrayList<SecDef>();
        SecDefCollector collector = new SecDefCollector(contents -> delivered.addAll(contents));
        final List<String> answered = new ArrayList<String>();
        SecDefRequestList waits = new SecDefRequestList();
        SecDefRequest wait = new SecDefRequest(7711, (response, context, component) -> answered.add(response.getSecDefs().get(0).getSymbol()));
        waits.add(wait);
        // Only conid 7711 has a wait; the stock 7712 is requested as well, but nothing waits for
        // it.
        SecDefCollector.pendingRequests(collector).put(Integer.valueOf(7711), waits);

        SecDefList reply = new SecDefList();
        reply.add(def(7711, "XYZ OPT", "OPT", 7712));
        reply.add(def(7712, "XYZ", "STK", 0));
        // Option 7711 and its underlying 7712 are both requested and both in the reply. Both must
        // be delivered and marked loaded, and the option's wait must be answered with "XYZ OPT".
        new BulkSecDefHandler(collector, new HashSet<Integer>(Arrays.asList(7711, 7712))).onBulkSecDefs(reply);

        assertEquals(2, delivered.size());
        assertTrue(SecDefCollector.loadedConids(collector).containsAll(Arrays.asList(7711, 7712)));
        assertTrue(wait.isCompleted());
        assertEquals(Arrays.asList("XYZ OPT"), answered);
        assertTrue(SecDefCollector.pendingRequests(collector).isEmpty());
    }

    @Test
    void eachWaitForTheSameDefinitionIsCompleted() {
        SecDefCollector collector = new SecDefCollector(contents -> { });
        final List<String> answered = new ArrayList<String>();
        SecDefRequestList waits = new SecDefRequestList();
        waits.add(new SecDefRequest(7713, (response, context, component) -> answered.add("first")));
        waits.add(new SecDefRequest(7713, (response, context, component) -> answered.add("second")));
        // Two waits queued under one conid; the expected list first, second shows they are
        // answered in the order they were added.
        SecDefCollector.pendingRequests(collector).put(Integer.valueOf(7713), waits);

        SecDefList reply = new SecDefList();
        reply.add(def(7713, "XYZ", "STK", 0));
        new BulkSecDefHandler(collector, new HashSet<Integer>(Arrays.asList(7713))).onBulkSecDefs(reply);

        assertEquals(Arrays.asList("first", "second"), answered);
    }
}
