package belvalio;

import feature.rss.newswire.NewsContractsSupplier$Mode;

/** Saved content of a newswire page: whether it is active, its contract mode and window group */
public class NewswirePageContent extends AbstractContent {
    private boolean m_active;
    private NewsContractsSupplier$Mode m_mode;
    private WindowGroup m_group = WindowGroup.GROUP_NONE;

    public static NewswirePageContent createDefault() {
        return new NewswirePageContent();
    }

    public void setActive(boolean active) {
        m_active = active;
    }

    public void setMode(NewsContractsSupplier$Mode mode) {
        m_mode = mode;
    }

    public void setGroup(WindowGroup group) {
        m_group = group;
    }

    /** The content keeps no reference to its view, so there is nothing to let go */
    public void detach(Object view) {
    }

    public void clear() {
        m_mode = null;
        m_group = WindowGroup.GROUP_NONE;
    }

    public NewsContractsSupplier$Mode getMode() {
        return m_mode;
    }
}
