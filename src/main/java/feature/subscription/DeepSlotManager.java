package feature.subscription;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.ClientContext;
import jclient.Instrument2;

/**
 * Hands out the session's market depth lines to the windows that show a book: as many at once as
 * the session's depth lines allow.
 */
public class DeepSlotManager {
    /**
     * Copy-on-write, so hasSlot and release can iterate or remove without the lock while
     * acquireSlot adds.
     */
    private final List<SubscriptionSlot> held = new CopyOnWriteArrayList<SubscriptionSlot>();

    /** whether a line is held for the instrument's contract */
    public boolean hasSlot(Instrument2 instrument) {
        if (instrument == null)
            return false;
        for (SubscriptionSlot slot : held) {
            // Lines are matched by contract id only; a null instrument never has one.
            if (slot.getConid() == instrument.getConid())
                return true;
        }
        return false;
    }

    /** a new line for the contract (or combo), or the given answer when none is free */
    public synchronized Object acquireSlot(int conid, jfix.ScaledCombo combo, Object none) {
        // The session's depth request limit caps the lines held at once; at the cap the caller's
        // own none answer comes back and nothing is held.
        if (held.size() >= ClientContext.getInstance().mktDepth().limiter().maxRequests())
            return none;
        SubscriptionSlot slot = new SubscriptionSlot(conid, combo);
        held.add(slot);
        return slot;
    }

    /** The line is free again. */
    public void release(Object slot) {
        // Matched by the instance handed out; a slot not held, or released twice, changes nothing.
        held.remove(slot);
    }
}
