/*
 * Checks how an alert name is built from a group's conditions. A single price condition gives its
 * symbol, operator and two-decimal price, with a number one past the highest numbered stored alert
 * of that name. Conditions on two symbols give both symbols joined by a slash.
 */
package trader.alert.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

import jclient.ClientContext;
import jclient.Instrument2;

/** Names new alerts from their conditions, numbered past the alerts of that name in the store. */
class AlertDescriberTest {
    private static final Instrument2 IBM = new Instrument2(8314, "IBM", "SMART", "USD", "STK", "");

    @Test
    void nameOfOneConditionIsNumberedPastTheStoredAlerts() {
        // The store comes from the process-wide client context, so the describer sees the three
        // entries added here.
        AlertList store = ClientContext.getInstance().getClientService().getChainStore();
        store.add(new AlertDefinition("IBM >= 120.50"));
        store.add(new AlertDefinition("IBM >= 120.50 (3)"));
        // An entry with a non-numeric suffix is not expected to count, so the highest number found
        // is 3 and the new name gets 4.
        store.add(new AlertDefinition("IBM >= 120.50 (x)"));

        AlertDefinition alert = new AlertDefinition(null);
        PriceCondition price = new PriceCondition(alert, IBM);
        price.setPrice(120.5);
        ConditionList group = new ConditionList();
        group.add(new GroupCondition(alert));
        group.add(price);

        assertEquals("IBM >= 120.50 (4)", AlertDescriber.describeGroup(group));
        assertEquals(2, group.count(), "the group passed in keeps its group condition");
        // An empty group yields null rather than a name.
        assertNull(AlertDescriber.describeGroup(new ConditionList()));
    }

    @Test
    void conditionsOnSeveralSymbolsListThemBeforeTheSuffix() {
        AlertDefinition alert = new AlertDefinition(null);
        ConditionList group = new ConditionList();
        group.add(new VolumeCondition(alert, IBM));
        group.add(new SymbolCondition(alert, "MSFT", "NASDAQ", "HALTED"));
        group.add(new PercentCondition(alert));

        assertEquals("IBM/MSFT Alert", AlertDescriber.describeGroup(group));
    }
}
