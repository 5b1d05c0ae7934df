package feature.calendars;

import jclient.ClientContext;

/**
 * Settings of the street calendar; bound to the client context while the settings are in use.
 */
public class StreetCalendarConfig {
    /**
     * Transient, so the context is left out when the settings are serialized; initialize sets it
     * again.
     */
    private transient ClientContext m_context;

    public void initialize(ClientContext context) {
        m_context = context;
    }
}
