package trader.common.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import jfix.Contract2;

/** A contract list read from its text: left-out entries dropped, the smart route first where ISE routes, SMART and BEST alike, restricted entries only for combo legs. */
class ContractListTest {

    @Test
    void listIsReadAndMatched() {
        ContractList list = new ContractList("MERCURY/USD;-NYSE;BEST/USD;CBOE/USD*");
        assertEquals(4, list.size());
        // MERCURY is read as the default smart entry and kept first.
        assertSame(ExchangeSpec.DEFAULT_ENTRY, list.get(0));
        assertTrue(list.isSmartUsd());
        assertFalse(list.matchesSecurity("NYSE", "USD"));
        assertSame(ExchangeSpec.DEFAULT_ENTRY, list.findSmartRoute());

        // For options both named routes pass, for cash only one; an empty route list passes none.
        assertEquals(2, list.filterBy("MERCURY;CBOE", Contract2.fromString("OPT")).size());
        assertEquals(1, list.filterBy("MERCURY;CBOE", Contract2.fromString("CASH")).size());
        assertEquals(0, list.filterBy("", Contract2.fromString("OPT")).size());
    }
}
