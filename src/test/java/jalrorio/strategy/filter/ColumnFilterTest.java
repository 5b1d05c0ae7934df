package jalrorio.strategy.filter;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import org.junit.jupiter.api.Test;

import jalrorio.ChainContext;
import jalrorio.ColumnMapping;
import jalrorio.strategy.ColumnLayout;
import jalrorio.strategy.ExpirySpread;
import jalrorio.strategy.Strategy;

import jfix.Contract2;

import jsecdef.ColumnIds;
import jsecdef.FilterColumns;
import jsecdef.SecDef;
import jsecdef.SecDefList;

/**
 * The strategy builder's filters: the choices of each column come from the chain's definitions of
 * the strategy's kind, and the choices made pick the legs out of the chain.
 */
class ColumnFilterTest {
    private static SecDef def(String secType, String expiry, double strike, char right) {
        SecDef sd = new SecDef("XYZ", 0, "XYZ", expiry, strike, right, "SMART", false);
        sd.setSecType(Contract2.fromString(secType));
        return sd;
    }

    private static SecDefList chain() {
        SecDefList chain = new SecDefList();
        for (String expiry : new String[] {"20270115", "20270219"}) {
            for (double strike : new double[] {100, 110}) {
                chain.add(def("OPT", expiry, strike, '1'));
                chain.add(def("OPT", expiry, strike, '0'));
            }
        }
        chain.add(def("FUT", "20270319", 0, ' '));
        chain.add(def("FUT", "20270618", 0, ' '));
        chain.add(def("FUT", "20270917", 0, ' '));
        return chain;
    }

    @Test
    void choicesOfAStrikeStrategyPickOneCallOutOfTheChain() {
        ColumnFilter filter = new StrikeFilter(true);
        Strategy strategy = new Strategy("Call", filter, new ColumnLayout(filter.getColumns()));
        SecDefList chain = chain();
        ChainContext ctx = new ChainContext(strategy, Contract2.CALL, "", "", chain);
        ColumnMapping mapping = new ColumnMapping(ColumnIds.STRIKE);

        HashSet[] sets = filter.collectSets(chain, ctx, mapping, false);
        assertEquals(new HashSet(Arrays.asList("20270115", "20270219")), sets[0]);
        assertEquals(Collections.singleton("C"), sets[1], "puts and futures are no choices of a call strategy");
        assertEquals(new HashSet(Arrays.asList(100.0, 110.0)), sets[2]);

        strategy.select(ColumnIds.EXPIRY, Collections.singleton("20270219"));
        strategy.select(ColumnIds.STRIKE, Collections.singleton(110.0));
        SecDefList legs = filter.filter(chain, ctx, mapping);
        assertEquals(1, legs.size());
        assertEquals("20270219 110.0 C", legs.get(0).getDetails());

        strategy.select(ColumnIds.STRIKE, null);
        assertEquals(2, filter.filter(chain, ctx, mapping).size(), "a column chosen empty no longer restricts");
    }

    @Test
    void calendarSpreadsPairEachNearExpiryWithTheLaterFarOnes() {
        ColumnFilter filter = new ExpiryRangeFilter();
        Strategy strategy = new Strategy("Calendar", filter, new ColumnLayout(filter.getColumns()));
        SecDefList chain = chain();
        ChainContext ctx = new ChainContext(strategy, Contract2.FUTURE, "", "", chain);

        HashSet[] sets = filter.collectSets(chain, ctx, new ColumnMapping(FilterColumns.NEAR_EXPIRY), false);
        assertEquals(new HashSet(Arrays.asList("20270319", "20270618")), sets[0], "the last expiry is no near one");
        assertEquals(new HashSet(Arrays.asList("20270618", "20270917")), sets[1], "the first expiry is no far one");
        assertEquals(3, sets[2].size());
        assertEquals(true, sets[2].contains(ExpirySpread.create(new optionmodel.Expiry("20270917"), new optionmodel.Expiry("20270319"))));

        strategy.select(FilterColumns.NEAR_EXPIRY, Collections.singleton("20270319"));
        strategy.select(FilterColumns.FAR_EXPIRY, Collections.singleton("20270917"));
        assertEquals(3, filter.filter(chain, ctx, null).size(), "with no local symbol futures pass without the choices");
        ChainContext named = new ChainContext(strategy, Contract2.FUTURE, "", "XYZ", chain);
        assertEquals(2, filter.filter(chain, named, null).size(), "near or far expiry chosen");
    }
}
