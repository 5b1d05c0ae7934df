package iserver;

import jclient.ClientContext;

/**
 * The session the client holds with the server: whether the user is restricted, and the QA tweak
 * of the scanner's XML that a restricted session carries (the "scanner_xml_tweak" property here).
 */
public class ServerSessions {
    private static final ServerSessions CURRENT = new ServerSessions();

    public static ServerSessions current() {
        return CURRENT;
    }

    public boolean isRestricted() {
        // Not kept here: each call asks the session, so the answer follows changes to the
        // restriction.
        return ClientContext.getInstance().isRestricted();
    }

    public String getScannerXmlTweak() {
        // Read from the system property on every call; null when the property is not set.
        return System.getProperty("scanner_xml_tweak");
    }
}
