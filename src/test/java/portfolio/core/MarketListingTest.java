/*
 * Loads a comma-separated listing of symbols and exchanges from a temporary file and checks
 * lookups. Fields are trimmed, extra fields are ignored, and blank or one-field lines are skipped.
 * Loading a missing file returns false.
 */
package portfolio.core;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class MarketListingTest {
    @Test
    void loadsSymbolsByExchangeAndSkipsShortLines() throws Exception {
        File file = File.createTempFile("listing", ".csv");
        file.deleteOnExit();
        Files.writeString(file.toPath(), " S1 , EX1,x\n\nBAD\nS2,EX2\n");

        MarketListing listing = new MarketListing(file.getPath(), "test");
        assertTrue(listing.contains("S1", "EX1"));
        assertTrue(listing.contains("S2", "EX2"));
        assertFalse(listing.contains("S1", "EX2"));
        assertFalse(listing.contains("BAD", "EX1"));

        assertFalse(listing.load(file.getPath() + ".missing"));
    }
}
