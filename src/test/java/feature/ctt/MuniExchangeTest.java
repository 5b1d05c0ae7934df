package feature.ctt;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** The muni exchange toggle switches between TOMSBOND and TOMSBONDM and says which is set. */
class MuniExchangeTest {
    @Test
    void toggleAlternatesBetweenTheTwoExchanges() {
        // The exchange is shared state, so the test starts from whichever is set and toggles twice
        // to end where it began.
        String first = MuniExchange.getExchangeCode();
        String other = first.equals("TOMSBONDM") ? "TOMSBOND" : "TOMSBONDM";

        assertEquals("Muni Exchange Set to: " + other, MuniExchange.toggleExchange());
        assertEquals(other, MuniExchange.getExchangeCode());
        assertEquals("Muni Exchange Set to: " + first, MuniExchange.toggleExchange());
        assertEquals(first, MuniExchange.getExchangeCode());
    }
}
