package jalrorio;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.ListModel;

import org.junit.jupiter.api.Test;

import jalrorio.strategy.ComboListEntryPosition;
import jalrorio.strategy.Strategies;
import jalrorio.strategy.Strategy;
import jalrorio.strategy.filter.StrikeFilter;

import jfix.Contract2;

import jsecdef.ColumnIds;
import jsecdef.ColumnIdEnum;
import jsecdef.SecDef;
import jsecdef.SecDefList;

/**
 * The combo builder's legs from a chain: the strategy's columns offer the chain's expiries, rights
 * and strikes, and the values selected in them pick the legs.
 */
class ComboLauncherTest {
    private static SecDefList chain() {
        SecDefList chain = new SecDefList();
        int conid = 1;
        for (String expiry : new String[] {"20270219", "20270115"}) {
            for (double strike : new double[] {110, 100}) {
                for (char right : new char[] {'1', '0'}) {
                    SecDef sd = new SecDef("XYZ", 0, "XYZ", expiry, strike, right, "SMART", false);
                    sd.setSecType(Contract2.fromString("OPT"));
                    sd.setConid(conid++);
                    chain.add(sd);
                }
            }
        }
        return chain;
    }

    private static List<Object> values(ColumnSetPanel panel, ColumnIdEnum column) {
        ListModel model = panel.getCells().find(column).getList().getModel();
        List<Object> values = new ArrayList<Object>();
        for (int i = 0; i < model.getSize(); i++) {
            values.add(model.getElementAt(i));
        }
        return values;
    }

    @Test
    void valuesSelectedInTheStrategysColumnsPickTheLegsOfTheChain() {
        Strategy strategy = new Strategy("Option", new StrikeFilter(true), Strategies.DEFAULT.getStrategy().getColumnLayout());
        ColumnSetPanel panel = new ColumnSetPanel(strategy);
        panel.createEditorWith(false, Contract2.CALL, "XYZ", null, ComboListEntryPosition.DEFAULT);
        SecDefList chain = chain();

        ComboLauncher.fillChoices(panel, chain);
        assertEquals(Arrays.asList("20270115", "20270219"), values(panel, ColumnIds.EXPIRY));
        assertEquals(Arrays.asList("C", "P"), values(panel, ColumnIds.TYPE_CODE));
        assertEquals(Arrays.asList(100.0, 110.0), values(panel, ColumnIds.STRIKE));
        assertEquals("XYZ", panel.getCells().find(ColumnIds.UNDERLYING).getText());

        panel.getCells().find(ColumnIds.EXPIRY).getList().setSelectedValue("20270219", false);
        panel.getCells().find(ColumnIds.TYPE_CODE).getList().setSelectedValue("P", false);
        List<SecDef> legs = ComboLauncher.strategyLegs(panel, chain);
        assertEquals(2, legs.size(), "a strike left open takes both");
        for (SecDef leg : legs) {
            assertEquals(Contract2.PUT, leg.getType());
            assertEquals("20270219", leg.getExpiry());
        }

        panel.getCells().find(ColumnIds.STRIKE).getList().setSelectedValue(110.0, false);
        legs = ComboLauncher.strategyLegs(panel, chain);
        assertEquals(1, legs.size());
        assertEquals(2, legs.get(0).getConid());
    }
}
