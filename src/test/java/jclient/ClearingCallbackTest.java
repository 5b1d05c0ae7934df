package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import feature.clearing.AccountRegistry;

class ClearingCallbackTest {

    @Test
    void everyResultIsTakenButOnlyAChangedOneRefreshesTheView() {
        Instrument2 instrument = new Instrument2(99101, "CLRTEST", "SMART", "USD", "STK", "");
        List<InstrumentEvent> refreshes = new ArrayList<InstrumentEvent>();
        instrument.getMarketData().addListener((InstrumentListener) refreshes::add);
        ClearingCallback callback = new ClearingCallback(instrument);

        callback.onClearingUpdate(new AccountRegistry(Arrays.asList("U100", "U200")));
        assertEquals(Arrays.asList("U100", "U200"), instrument.getClearingAccounts());
        assertEquals(0, refreshes.size());

        AccountRegistry edited = new AccountRegistry(Arrays.asList("U100", "U200"));
        edited.getAccounts().remove("U200");
        callback.onClearingUpdate(edited);
        assertEquals(Arrays.asList("U100"), instrument.getClearingAccounts());
        assertEquals(1, refreshes.size());

        callback.onClearingUpdate(new AccountRegistry(new ArrayList<String>()));
        assertEquals(2, refreshes.size());
    }
}
