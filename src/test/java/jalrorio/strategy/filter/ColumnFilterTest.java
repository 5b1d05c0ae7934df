/*
 * Builds an XYZ chain of two options and three futures and runs ExpiryRangeFilter inside a
 * Calendar strategy whose layout uses the filter's own columns. collectSets returns three sets:
 * the near expiries, the far expiries and the ExpirySpread pairs. strategy.select records the
 * chosen near and far expiries, and filter then applies them to the chain. The ChainContext's
 * local symbol decides whether those choices count: with an empty one all three futures pass, and
 * with XYZ only the chosen expiries remain.
 */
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

import jsecdef.FilterColumns;
import jsecdef.SecDef;
import jsecdef.SecDefList;

/**
 * The calendar strategy's filter: the near and far expiries offered leave out the last and the
 * first, the spreads pair each near expiry with the later far ones, and either chosen expiry
 * picks a leg.
 */
class ColumnFilterTest {
    /**
     * Every entry uses symbol XYZ and exchange SMART. The expiry, strike and right are taken as
     * passed, and the security type is set afterwards from its string.
     */
    private static SecDef def(String secType, String expiry, double strike, char right) {
        SecDef sd = new SecDef("XYZ", 0, "XYZ", expiry, strike, right, "SMART", false);
        sd.setSecType(Contract2.fromString(secType));
        return sd;
    }

    /**
     * The two OPT entries sit beside the three futures, yet the sets below hold none of the option
     * expiries.
     */
    private static SecDefList chain() {
        SecDefList chain = new SecDefList();
        for (String expiry : new String[] {"20270115", "20270219"}) {
            chain.add(def("OPT", expiry, 100, '1'));
        }
        chain.add(def("FUT", "20270319", 0, ' '));
        chain.add(def("FUT", "20270618", 0, ' '));
        chain.add(def("FUT", "20270917", 0, ' '));
        return chain;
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
        // Three future expiries give three near-before-far pairs, one for each way of picking two
        // of them. ExpirySpread.create is given the later expiry first.
        assertEquals(3, sets[2].size());
        assertEquals(true, sets[2].contains(ExpirySpread.create(new optionmodel.Expiry("20270917"), new optionmodel.Expiry("20270319"))));

        strategy.select(FilterColumns.NEAR_EXPIRY, Collections.singleton("20270319"));
        strategy.select(FilterColumns.FAR_EXPIRY, Collections.singleton("20270917"));
        // The empty local symbol in this context lets all 3 futures through even though expiries
        // are selected.
        assertEquals(3, filter.filter(chain, ctx, null).size(), "with no local symbol futures pass without the choices");
        ChainContext named = new ChainContext(strategy, Contract2.FUTURE, "", "XYZ", chain);
        // With local symbol XYZ, only the futures at the chosen near or far expiry remain, which
        // is 2 of the 3.
        assertEquals(2, filter.filter(chain, named, null).size(), "near or far expiry chosen");
    }
}
