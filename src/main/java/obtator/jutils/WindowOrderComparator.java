package obtator.jutils;

import java.util.Comparator;
import java.util.List;

/**
 * Orders windows as the given list holds them (the order the toolkit keeps its top-level windows
 * in); a window outside the list ranks before all of them.
 */
class WindowOrderComparator implements Comparator {
    private final List windows;

    WindowOrderComparator(List windows) {
        this.windows = windows;
    }

    public int compare(Object a, Object b) {
        // indexOf is linear and uses equals, so each comparison scans the list twice.
        return Integer.compare(windows.indexOf(a), windows.indexOf(b));
    }
}
