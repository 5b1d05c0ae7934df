package feature.search.recorder;

import java.awt.Rectangle;
import java.util.HashMap;
import java.util.Map;

/**
 * Remembers the last bounds of a window of each class, so the next one opens in its place.
 */
public final class BoundsRecorder {
    private static final Map<Class<?>, Rectangle> s_bounds = new HashMap<Class<?>, Rectangle>();

    private BoundsRecorder() {
    }

    public static synchronized void record(Class<?> windowClass, Rectangle bounds) {
        // Stores a copy, so later changes to the caller's rectangle do not alter the record;
        // recording a class again replaces its earlier bounds.
        s_bounds.put(windowClass, new Rectangle(bounds));
    }

    /** the recorded bounds, or null when no window of the class was recorded */
    public static synchronized Rectangle boundsFor(Class<?> windowClass) {
        Rectangle r = s_bounds.get(windowClass);
        // Hands out a copy so callers cannot change the stored bounds.
        return r == null ? null : new Rectangle(r);
    }
}
