package feature.company.fundamentals.types;

import jclient.ClientContext;

/**
 * Settings of the fundamentals window; bound to the client context while the settings are in use.
 */
public class FundamentalsConfig {
    /**
     * Transient, so the context is not saved with the settings. It is null before initialize and
     * after release.
     */
    private transient ClientContext m_context;
    /**
     * Set once the default section is added, so it is not added again.
     */
    private boolean m_defaultSectionAdded;
    /**
     * Excluded sections are hidden unless this is set otherwise.
     */
    private boolean m_hideExcludedSections = true;

    /** the default section has been put among the active sections once */
    public boolean isDefaultSectionAdded() {
        return m_defaultSectionAdded;
    }

    public void setDefaultSectionAdded(boolean added) {
        m_defaultSectionAdded = added;
    }

    /** sections switched off in the section settings are left out of the active ones */
    public boolean hideExcludedSections() {
        return m_hideExcludedSections;
    }

    public void initialize(ClientContext context) {
        m_context = context;
    }

    public void release() {
        m_context = null;
    }
}
