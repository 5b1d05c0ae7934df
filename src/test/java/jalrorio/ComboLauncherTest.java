/*
 * Logs on as ida and builds an Option strategy from the default strategy's column layout. It
 * creates an XYZ call editor in a ColumnSetPanel and loads XYZ's chain through the context's
 * contract lookup. ComboLauncher.fillChoices fills the panel's expiry, right and strike lists from
 * that chain, and strategyLegs turns the values selected in those lists back into chain entries.
 * The checks expect three expiries in order, rights C and P, eleven strikes and XYZ as the
 * underlying. Each selection narrows the legs, while a strike list left unselected keeps every
 * strike. The logon is closed in finally even when a check fails.
 */
package jalrorio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.ListModel;

import org.junit.jupiter.api.Test;

import jalrorio.strategy.ComboListEntryPosition;
import jalrorio.strategy.Strategies;
import jalrorio.strategy.Strategy;
import jalrorio.strategy.filter.StrikeFilter;

import jclient.ClientContext;
import jclient.ServerLogon;

import jfix.Contract2;

import jsecdef.ColumnIds;
import jsecdef.ColumnIdEnum;
import jsecdef.SecDef;
import jsecdef.SecDefList;

/**
 * The combo builder's legs from an underlying's chain, loaded through the session's connection
 * (the stand-in answers three expiries of eleven strikes): the strategy's columns offer the
 * chain's expiries, rights and strikes, and the values selected in them pick the legs.
 */
class ComboLauncherTest {
    /** the chain of the symbol, as the session's connection loads it for the combo builder */
    private static SecDefList chain(String symbol) throws Exception {
        // The lookup answers through a callback, so a latch and a one-element array carry the
        // answer back to the test thread. The wait gives up after ten seconds and the assertion
        // then fails instead of hanging.
        CountDownLatch answered = new CountDownLatch(1);
        SecDefList[] chain = new SecDefList[1];
        ClientContext.getInstance().contractLookup().lookupChain(symbol, (response, context, component) -> {
            chain[0] = response.getSecDefs();
            answered.countDown();
        });
        assertTrue(answered.await(10, TimeUnit.SECONDS));
        return chain[0];
    }

    /**
     * Copies every element of the list model behind the panel's cell for the column, in model
     * order, so the offered choices can be compared as a plain list.
     */
    private static List<Object> values(ColumnSetPanel panel, ColumnIdEnum column) {
        ListModel model = panel.getCells().find(column).getList().getModel();
        List<Object> values = new ArrayList<Object>();
        for (int i = 0; i < model.getSize(); i++) {
            values.add(model.getElementAt(i));
        }
        return values;
    }

    @Test
    void valuesSelectedInTheStrategysColumnsPickTheLegsOfTheChain() throws Exception {
        ServerLogon logon = new ServerLogon("ida");
        try {
            logon.connect();
            Strategy strategy = new Strategy("Option", new StrikeFilter(true), Strategies.DEFAULT.getStrategy().getColumnLayout());
            ColumnSetPanel panel = new ColumnSetPanel(strategy);
            panel.createEditorWith(false, Contract2.CALL, "XYZ", null, ComboListEntryPosition.DEFAULT);
            SecDefList chain = chain("XYZ");

            ComboLauncher.fillChoices(panel, chain);
            List<Object> expiries = values(panel, ColumnIds.EXPIRY);
            List<Object> strikes = values(panel, ColumnIds.STRIKE);
            assertEquals(3, expiries.size());
            // Expiries are compared as strings, so the first offered must sort before the second.
            assertTrue(((String) expiries.get(0)).compareTo((String) expiries.get(1)) < 0, "in order");
            assertEquals(Arrays.asList("C", "P"), values(panel, ColumnIds.TYPE_CODE));
            assertEquals(11, strikes.size());
            assertEquals("XYZ", panel.getCells().find(ColumnIds.UNDERLYING).getText());

            // The second expiry and P are selected and the strike list is left alone, so each of
            // the 11 strikes yields one put leg at that expiry.
            panel.getCells().find(ColumnIds.EXPIRY).getList().setSelectedValue(expiries.get(1), false);
            panel.getCells().find(ColumnIds.TYPE_CODE).getList().setSelectedValue("P", false);
            List<SecDef> legs = ComboLauncher.strategyLegs(panel, chain);
            assertEquals(11, legs.size(), "a strike left open takes them all");
            for (SecDef leg : legs) {
                assertEquals(Contract2.PUT, leg.getType());
                assertEquals(expiries.get(1), leg.getExpiry());
            }

            // Also selecting the sixth strike narrows the result to one leg, which must carry a
            // nonzero conid taken from the loaded chain.
            panel.getCells().find(ColumnIds.STRIKE).getList().setSelectedValue(strikes.get(5), false);
            legs = ComboLauncher.strategyLegs(panel, chain);
            assertEquals(1, legs.size());
            assertEquals(strikes.get(5), legs.get(0).getStrike());
            assertTrue(legs.get(0).getConid() != 0);
        } finally {
            logon.close();
        }
    }
}
