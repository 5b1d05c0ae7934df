/*
 * Checks that ClearingCallback copies each registry's accounts, in order, into the instrument's
 * clearing account list. The first result fills the list without a refresh event. A later result
 * that changes the list fires one refresh, and an empty registry after a non-empty one fires
 * another.
 */
package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import feature.clearing.AccountRecord;
import feature.clearing.AccountRegistry;

class ClearingCallbackTest {

    @Test
    void everyResultIsTakenButOnlyAChangedOneRefreshesTheView() {
        Instrument2 instrument = new Instrument2(99101, "CLRTEST", "SMART", "USD", "STK", "");
        List<InstrumentEvent> refreshes = new ArrayList<InstrumentEvent>();
        instrument.getMarketData().addListener((InstrumentListener) refreshes::add);
        ClearingCallback callback = new ClearingCallback(instrument);

        callback.onClearingUpdate(registry("U100", "U200"));
        assertEquals(Arrays.asList("U100", "U200"), instrument.getClearingAccounts());
        // The first result fills the list, yet listeners hear nothing, as this count of zero
        // shows.
        assertEquals(0, refreshes.size());

        AccountRegistry edited = registry("U100");
        edited.add(new AccountRecord("", "", null, "U300", "U300"));
        callback.onClearingUpdate(edited);
        // U200 is replaced by U300, which changes the list, so exactly one refresh is heard.
        assertEquals(Arrays.asList("U100", "U300"), instrument.getClearingAccounts());
        assertEquals(1, refreshes.size());

        callback.onClearingUpdate(registry());
        assertEquals(2, refreshes.size());
    }

    /**
     * Builds a registry with one record per name, in the given order, putting the name in the last
     * two fields; with no names the registry is empty.
     */
    private static AccountRegistry registry(String... accounts) {
        List<AccountRecord> records = new ArrayList<AccountRecord>();
        for (String account : accounts) {
            records.add(new AccountRecord("", "", null, account, account));
        }
        return new AccountRegistry(records);
    }
}
