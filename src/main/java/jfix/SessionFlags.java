package jfix;

/**
 * Window features the server enables for the session.
 */
public class SessionFlags {
    /**
     * Both flags stay false until the server enables them.
     */
    private boolean m_groupMoveEnabled;
    private boolean m_linkedWindowsEnabled;

    /** the session is a demo session, which has no QA tools */
    public static boolean isDemoMode() {
        // False when no client context is available yet, rather than asking for one.
        return jclient.ClientContext.isAvailable() && jclient.ClientContext.getInstance().isDemo();
    }

    public boolean isGroupMoveEnabled() {
        return m_groupMoveEnabled;
    }

    public void setGroupMoveEnabled(boolean enabled) {
        m_groupMoveEnabled = enabled;
    }

    public boolean isLinkedWindowsEnabled() {
        return m_linkedWindowsEnabled;
    }

    public void setLinkedWindowsEnabled(boolean enabled) {
        m_linkedWindowsEnabled = enabled;
    }

    /** whether the server can leave the bars without volume out of chart data */
    private boolean m_noZeroVolume;

    public boolean isNoZeroVolume() {
        return m_noZeroVolume;
    }

    /**
     * False until the server says it can leave out bars without volume.
     */
    public void setNoZeroVolume(boolean enabled) {
        m_noZeroVolume = enabled;
    }
}
