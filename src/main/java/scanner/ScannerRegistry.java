/*
 * Holds two sets of scan entries, tracked and monitored, each changed only by its own add and
 * remove.
 */
package scanner;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The session's scans whose options ask them to be tracked or monitored.
 */
public class ScannerRegistry {
    /**
     * Copy-on-write sets: an entry added twice is held once, and one remove drops it.
     */
    private final Set<ScannerEntry> tracked = new CopyOnWriteArraySet<ScannerEntry>();
    private final Set<ScannerEntry> monitored = new CopyOnWriteArraySet<ScannerEntry>();

    public void addTracked(ScannerEntry entry) {
        tracked.add(entry);
    }

    public void removeTracked(ScannerEntry entry) {
        tracked.remove(entry);
    }

    public void addMonitored(ScannerEntry entry) {
        monitored.add(entry);
    }

    public void removeMonitored(ScannerEntry entry) {
        monitored.remove(entry);
    }
}
