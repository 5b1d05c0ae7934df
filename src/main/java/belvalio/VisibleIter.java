/*
 * Walks a snapshot of the owner's window configurations and yields only those marked for
 * restoring. The next match is always looked up one step ahead into m_next, so hasNext is a null
 * check and each next returns that match before searching for the following one.
 */
package belvalio;

import java.util.ArrayList;
import java.util.Iterator;

import jutils.Log;

/**
 * Iterates over the windows of a WindowsSettings that are to be restored.
 * 
 */
class VisibleIter implements Iterator {
    private final Iterator m_i;
    private WindowConfiguration m_next = null;
    final WindowsSettings owner;

    public VisibleIter(final WindowsSettings owner) {
        this.owner = owner;

        owner.ensureMap();
        // Copying the values into a list means later changes to the map do not disturb this walk.
        m_i = new ArrayList<WindowConfiguration>(owner.m_settingsMap.values()).iterator();
        m_next = findNextVisible();
    }

    private WindowConfiguration findNextVisible() {
        WindowConfiguration wp = null;

        while (m_i.hasNext()) {
            WindowConfiguration candidate = (WindowConfiguration) m_i.next();
            if (candidate.isRestoreWindow()) {
                wp = candidate;
                break;
            }
        }
        return wp;
    }

    public boolean hasNext() {
        return m_next != null;
    }

    public WindowConfiguration nextWindow() {
        try {
            return m_next;
        } finally {
            m_next = findNextVisible();
        }
    }

    public void remove() {
        // Removal is not supported; the call reports an error and leaves the map unchanged.
        Log.reportError("Collection is read-only");
    }

    public Object next() {
        return nextWindow();
    }
}
