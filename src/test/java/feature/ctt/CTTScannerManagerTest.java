/*
 * Drives CTTScannerManager through two starts and a stop, watching the instruments it holds and
 * the bonds passed to its release listener. The second start is the new scan that takes the same
 * bonds. Sleeping past the delay given to the constructor shows those bonds are not released at
 * the hand-over. After stop, polling shows every held bond released, and the manager's
 * subscription dropped.
 */
package feature.ctt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import jclient.Instrument2;
import jclient.ServerLogon;

import jutils.Listener;

/**
 * The CTT order handler's background scan holds and subscribes the muni bonds the stand-in's scan
 * brings; a new scan that takes them again keeps them past the hand-over, and a stop releases them
 * once the hand-over delay is over.
 */
class CTTScannerManagerTest {
    private ServerLogon logon;

    @BeforeEach
    void logOn() throws Exception {
        logon = new ServerLogon("ctthandler");
        logon.connect();
    }

    @AfterEach
    void logOff() throws Exception {
        logon.close();
    }

    /**
     * Polls up to 100 times at 100 ms, about 10 seconds, until the held count equals count. It
     * returns the array either way, so the caller's assertion reports the actual length.
     */
    private static Instrument2[] awaitHeld(CTTScannerManager manager, int count) throws InterruptedException {
        for (int i = 0; i < 100 && CTTScannerManager.getInstruments(manager).length != count; i++) {
            Thread.sleep(100);
        }
        return CTTScannerManager.getInstruments(manager);
    }

    @Test
    void scannedBondsAreHeldUntilAHandoverReleasesThem() throws Exception {
        CTTScannerManager manager = new CTTScannerManager(2000);
        // A copy-on-write list, because the release listener may be called on another thread while
        // the test thread reads the list.
        List<Instrument2> released = new CopyOnWriteArrayList<>();
        manager.addReleaseListener(new Listener<Instrument2>() {
            public void onChange(Instrument2 bond) {
                released.add(bond);
            }
        });
        manager.start();
        Instrument2[] held = awaitHeld(manager, 5);
        assertEquals(5, held.length, "the scan's bonds are not held");
        // The subscription is registered under the manager itself, so the check asks whether the
        // manager is subscribed.
        assertTrue(held[0].getSubscriptions().isSubscribed(manager));

        manager.start();
        // 2500 ms outlasts the 2000 passed to the constructor, so any release due from the
        // hand-over would already have happened.
        Thread.sleep(2500);
        assertEquals(5, CTTScannerManager.getInstruments(manager).length, "bonds the new scan took again were released");
        assertTrue(released.isEmpty());

        manager.stop();
        assertEquals(0, awaitHeld(manager, 0).length, "a stopped scan's bonds are still held");
        assertEquals(5, released.size());
        assertFalse(held[0].getSubscriptions().isSubscribed(manager));
    }
}
