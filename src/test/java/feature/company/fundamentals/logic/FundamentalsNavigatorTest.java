/*
 * Drives a FundamentalsNavigator through page choices under the ROOT parent. A stub adapter offers
 * the PRIMARY_PARENT values as selections, always reports a type as requested, and records each id
 * passed to update. The test checks the back and forward history and the current primary and
 * parent types. It also checks the last updated id and that the navigator ends inactive.
 */
package feature.company.fundamentals.logic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import feature.company.fundamentals.types.FundamentalsType;
import feature.company.fundamentals.types.FundamentalsValue;
import jclient.Instrument2;

class FundamentalsNavigatorTest {

    @Test
    void pagesChosenGoToTheHistoryAndBackAndForwardReturnToThem() {
        Instrument2 quote = new Instrument2(265598, "AAPL", "SMART", "USD", "STK", "");
        List<Integer> updated = new ArrayList<>();
        // The stub never changes the quote and records every update key id, so the last entry
        // shows which type the navigator refreshed most recently.
        FundamentalsNavigator navigator = new FundamentalsNavigator(new FundamentalsAdapter() {
            public FundamentalsValue[] getSelections() { return FundamentalsType.PRIMARY_PARENT.getValues(); }
            public Instrument2 getQuote() { return quote; }
            public void setQuote(Instrument2 q) { }
            public void update(int keyId) { updated.add(keyId); }
            public boolean isRequested(FundamentalsType type) { return true; }
        });

        // A null choice starts on a page that, as the two backs below show, is SNAPSHOT.
        navigator.setValue(FundamentalsType.ROOT, null);
        navigator.setValue(FundamentalsType.ROOT, FundamentalsType.RATIOS);
        // Choosing RATIOS again adds no history entry: after CONSENSUS the back stack holds two
        // pages, SNAPSHOT and RATIOS.
        navigator.setValue(FundamentalsType.ROOT, FundamentalsType.RATIOS);
        navigator.setValue(FundamentalsType.ROOT, FundamentalsType.CONSENSUS);

        assertEquals(FundamentalsType.CONSENSUS, navigator.getPrimaryType());
        assertEquals(FundamentalsType.PRIMARY_PARENT, navigator.getParentType());
        // The current page, CONSENSUS, is not in the back stack; only the pages left behind are.
        assertEquals(2, navigator.getBackStack().size());
        navigator.back();
        navigator.back();
        // Two backs go CONSENSUS to RATIOS to SNAPSHOT, emptying the back history.
        assertEquals(FundamentalsType.SNAPSHOT, navigator.getPrimaryType());
        assertFalse(navigator.hasBack());
        navigator.forward();
        assertEquals(FundamentalsType.RATIOS, navigator.getPrimaryType());
        // CONSENSUS remains ahead after one forward, so forward is still available.
        assertTrue(navigator.hasForward());
        assertEquals(FundamentalsType.ROOT.getId(), updated.get(updated.size() - 1).intValue());
        assertFalse(navigator.isActive());
    }
}
