package belvalio;

import java.util.Iterator;

/**
 * Iterates over the windows of a WindowsSettings that are to be restored and
 * have a given primary name.
 * 
 */
class VisibleNamedIter implements Iterator {
    private final Iterator m_i;
    private final String m_namePrimary;
    private WindowConfiguration m_next = null;
    final WindowsSettings owner;

    /**
     * Initializes this iterator with the primary window name to match.
     * 
     * @param tabName
     *            primary window name which the iterator goes through.
     */
    VisibleNamedIter(final WindowsSettings owner, final String tabName) {
        this.owner = owner;
        // A null or empty name is refused here, so findNextNamed can call equals on m_namePrimary
        // without a null check.
        if (tabName == null || tabName.length() == 0) {
            throw new IllegalArgumentException("primary window name could not be null or empty");
        }

        m_namePrimary = tabName;

        owner.ensureMap();
        // Filters the visible windows, so a returned window both restores and matches the name;
        // the snapshot of the map is taken here.
        m_i = new VisibleIter(owner);
        m_next = findNextNamed();
    }

    private WindowConfiguration findNextNamed() {
        WindowConfiguration wp = null;

        while (m_i.hasNext()) {
            WindowConfiguration candidate = (WindowConfiguration) m_i.next();
            // The name is the receiver of equals, so a candidate whose primary name is null simply
            // does not match.
            if (m_namePrimary.equals(candidate.getNamePrimary())) {
                wp = candidate;
                break;
            }
        }

        return wp;
    }

    public boolean hasNext() {
        return m_next != null;
    }

    /**
     * Returns the match found ahead of time and searches for the next one, returning null once no
     * window is left.
     */
    public WindowConfiguration nextNamed() {
        try {
            return m_next;
        } finally {
            m_next = findNextNamed();
        }
    }

    /**
     * Removal is passed to the visible-window iterator, which only logs an error.
     */
    public void remove() {
        m_i.remove();
    }

    public Object next() {
        return nextNamed();
    }
}
