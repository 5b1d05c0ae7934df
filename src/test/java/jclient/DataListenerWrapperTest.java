/*
 * Checks DataListenerWrapper on a live logon, once normally and once with ClientContext.batchMode
 * set to 1. Each test uses an instrument whose loader has been started. A latch counted down by
 * either listener method lets the test wait up to 10 seconds, and the logon is closed in finally.
 */
package jclient;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import trader.common.data.DataListener;

/** Data of an instrument still loading reaches the listener once its definition has come from the stand-in. */
class DataListenerWrapperTest {
    @Test
    void aLoadingInstrumentIsHandedOnOnceDefined() throws Exception {
        ServerLogon logon = new ServerLogon("loader");
        try {
            logon.connect();
            // A one-element array lets the anonymous listener hand back the instrument it was
            // given.
            Instrument2[] given = new Instrument2[1];
            CountDownLatch told = new CountDownLatch(1);
            DataListener delegate = new DataListener() {
                public void onData(Instrument2 instrument) {
                    given[0] = instrument;
                    told.countDown();
                }

                // A message also releases the latch, so the await cannot tell data from a message;
                // the asserts after it do.
                public void onMessage(String message) {
                    told.countDown();
                }
            };
            // Created with conid 0; the last assertion expects a positive id once the instrument
            // is defined.
            Instrument2 instrument = new Instrument2(0, "LDRX", "SMART", "USD", "STK", "");
            // The load is started first, so the wrapper is handed an instrument whose load has
            // begun.
            instrument.getLoader().load();
            new DataListenerWrapper(instrument, delegate).onData(instrument);

            assertTrue(told.await(10, TimeUnit.SECONDS));
            assertSame(instrument, given[0]);
            assertFalse(instrument.isLoading());
            assertTrue(instrument.getSecDef().getConid() > 0, "the definition came with its contract id");
        } finally {
            logon.close();
        }
    }

    @Test
    void inBatchModeALoadingInstrumentIsHandedOnOnlyOnceLoaded() throws Exception {
        ServerLogon logon = new ServerLogon("loader");
        try {
            logon.connect();
            boolean[] loadingSeen = new boolean[1];
            CountDownLatch told = new CountDownLatch(1);
            DataListener delegate = new DataListener() {
                public void onData(Instrument2 instrument) {
                    // The OR-assignment keeps a true from any call, even if a later call sees the
                    // instrument loaded.
                    loadingSeen[0] |= instrument.isLoading();
                    told.countDown();
                }

                public void onMessage(String message) {
                    told.countDown();
                }
            };
            Instrument2 instrument = new Instrument2(0, "LDRB", "SMART", "USD", "STK", "");
            instrument.getLoader().load();
            // batchMode is a static field, reset in finally so later tests run outside batch mode.
            ClientContext.batchMode = 1;
            new DataListenerWrapper(instrument, delegate).onData(instrument);

            assertTrue(told.await(10, TimeUnit.SECONDS));
            assertFalse(loadingSeen[0], "the delegate was handed the instrument while it was loading");
        } finally {
            ClientContext.batchMode = 0;
            logon.close();
        }
    }
}
