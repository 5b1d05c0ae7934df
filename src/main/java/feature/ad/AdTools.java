/*
 * Keeps the open tools in one list under the instance lock, and getOpenTools returns a copy of it.
 */
package feature.ad;

import java.util.ArrayList;
import java.util.List;

/**
 * The analytical tools open in the session, most recently opened last.
 */
public class AdTools {
    private final List open = new ArrayList();

    public synchronized void open(AdToolDescriptor tool) {
        // Removing first keeps each tool listed once and moves a reopened tool to the end.
        open.remove(tool);
        open.add(tool);
    }

    public synchronized void close(AdToolDescriptor tool) {
        open.remove(tool);
    }

    public synchronized boolean isOpen(AdToolDescriptor tool) {
        return open.contains(tool);
    }

    public synchronized List getOpenTools() {
        return new ArrayList(open);
    }
}
