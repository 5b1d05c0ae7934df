package obtator.feature.welcome;

import java.util.ArrayList;
import java.util.List;

import jutils.Log;

/**
 * Times the steps of the application's start: each step and mark is logged with the time since
 * the start began, and the whole start is logged once it finished.
 */
public final class StartupTracker {
    private static final List<String> marks = new ArrayList<String>();
    /**
     * Zero means no start is being timed.
     */
    private static long started;

    private StartupTracker() {
    }

    /** A step of the start begins; the first one starts the clock. */
    public static synchronized void step(String step, String part, String detail) {
        // Whichever of step or mark comes first starts the clock.
        if (started == 0) {
            started = System.currentTimeMillis();
        }
        record(step + " " + part + " " + detail);
    }

    /** A point the start passed in the part. */
    public static synchronized void mark(String part, String detail) {
        if (started == 0) {
            started = System.currentTimeMillis();
        }
        record(part + " " + detail);
    }

    /** The start finished: its marks are logged and the clock stops. */
    public static synchronized void finish() {
        // Without a running clock nothing is logged, but the marks are still cleared.
        if (started != 0) {
            Log.log("Startup took " + (System.currentTimeMillis() - started) + " ms: " + marks);
        }
        marks.clear();
        started = 0;
    }

    private static void record(String mark) {
        // A mark 250 ms after the start becomes "name +250ms".
        String entry = mark + " +" + (System.currentTimeMillis() - started) + "ms";
        // Marks pile up until finish clears them.
        marks.add(entry);
        Log.log("Startup: " + entry);
    }
}
