/*
 * Drives the client service's alert check with explicit times. A price alert fires once when the
 * last price crosses it, leaves the store and is then shown. A silent connection leaves the
 * triggered alert queued. Connectors decide how a list of conditions combines.
 */
package trader.alert.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import iserver.ServerConnection;
import jclient.ClientContext;
import jclient.FreshContextExtension;
import jclient.Instrument2;
import jutils.DateTime;

/** Alerts trigger once when the market or the clock meets their conditions, and the program shows them. */
@ExtendWith(FreshContextExtension.class)
class AlertTriggerTest {

    @Test
    void priceAlertTriggersOnceWhenTheLastPriceReachesIt() throws Exception {
        // The silent flag belongs to the shared connection, so it is saved here and restored in
        // finally for the tests that follow.
        boolean silent = ServerConnection.getInstance().isSilentMode();
        ServerConnection.getInstance().setSilentMode(false);
        try {
            ClientService service = ClientContext.getInstance().getClientService();
            List<Alert> heard = new ArrayList<Alert>();
            // Collects each alert the service reports as triggered.
            service.addAlertListener(heard::add);
            Instrument2 stock = new Instrument2(970001, "ALRT", "SMART", "USD", "STK", "");
            AlertDefinition node = new AlertDefinition("ALRT >= 150");
            PriceCondition price = new PriceCondition(node, stock);
            price.setPrice(150);
            node.getConditions().add(price);
            node.setShowPopup(true);
            service.getChainStore().add(node);

            // 149.99 is below the 150 threshold, so the check at time 1000 triggers nothing.
            stock.getMarketData().setLast(149.99);
            service.checkAlerts(1000);
            assertTrue(heard.isEmpty());

            stock.getMarketData().setLast(150.25);
            // There are two checks after the crossing: the first triggers the alert and removes
            // the definition from the store, so the second has nothing left to fire.
            service.checkAlerts(2000);
            service.checkAlerts(3000);
            assertEquals(1, heard.size(), "an alert triggers once");
            assertEquals(node, heard.get(0).getNode());
            assertEquals(0, service.getChainStore().find(n -> n == node).size());

            // the program's own listener has the alert shown on the event thread
            SwingUtilities.invokeAndWait(() -> { });
            // Two empty round trips on the event thread let the listener's queued display task,
            // and anything it posts in turn, run before the queue is polled.
            SwingUtilities.invokeAndWait(() -> { });
            assertNull(service.pollTriggered(), "the triggered alert was shown");
        } finally {
            ServerConnection.getInstance().setSilentMode(silent);
        }
    }

    @Test
    void aSilentConnectionShowsNoAlert() throws Exception {
        boolean silent = ServerConnection.getInstance().isSilentMode();
        ServerConnection.getInstance().setSilentMode(true);
        try {
            ClientService service = ClientContext.getInstance().getClientService();
            Instrument2 stock = new Instrument2(970003, "QUIET", "SMART", "USD", "STK", "");
            AlertDefinition node = new AlertDefinition("QUIET <= 10");
            PriceCondition price = new PriceCondition(node, stock);
            price.setPrice(10);
            // Less-or-equal against 10 with a last price of 9.5 meets the condition at the first
            // check.
            price.setOperator(ComparisonCondition.Operator.LESS_OR_EQUAL);
            node.getConditions().add(price);
            service.getChainStore().add(node);

            stock.getMarketData().setLast(9.5);
            service.checkAlerts(1000);
            // A single event-thread flush; in silent mode the triggered alert is expected to stay
            // queued for pollTriggered.
            SwingUtilities.invokeAndWait(() -> { });
            Alert waiting = service.pollTriggered();
            assertEquals(node, waiting == null ? null : waiting.getNode(), "triggered, but left unshown");
        } finally {
            ServerConnection.getInstance().setSilentMode(silent);
        }
    }

    @Test
    void connectorsJoinConditionsInOrder() {
        AlertDefinition node = new AlertDefinition("time");
        TimeCondition after = new TimeCondition(node);
        after.setTime(new DateTime(5000));
        PriceCondition never = new PriceCondition(node, new Instrument2(970002, "NOPX", "SMART", "USD", "STK", ""));
        never.setPrice(1);
        ConditionList conditions = new ConditionList();
        conditions.add(after);
        conditions.add(never);

        // With the default AND, the time condition holds at 6000 because that is past 5000, but
        // the price condition on an instrument with no last price does not, so the list fails.
        assertFalse(ClientService.isMet(conditions, 6000), "AND: a price never seen is not met");
        // OR on the first condition joins it to the next with OR, so at 6000 the time alone
        // suffices, while at 4000 neither holds.
        after.setConnector(ConditionConnector.OR);
        assertTrue(ClientService.isMet(conditions, 6000));
        assertFalse(ClientService.isMet(conditions, 4000), "the time is not reached yet");
        assertFalse(ClientService.isMet(new ConditionList(), 6000), "an alert without conditions never triggers");
    }
}
