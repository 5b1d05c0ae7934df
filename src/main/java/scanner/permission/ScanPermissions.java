package scanner.permission;

import iserver.ServerSessions;

import jclient.ClientContext;

import scanner.MarketScanner;

/** The user's scanner permissions for a scan: whether the session is restricted and whether the scanner's data is realtime. */
public class ScanPermissions {
    private final boolean restrictedSession;
    private final boolean realtime;

    /**
     * Package-private: outside the package, instances come from of().
     */
    ScanPermissions(boolean restrictedSession, boolean realtime) {
        this.restrictedSession = restrictedSession;
        this.realtime = realtime;
    }

    public static ScanPermissions of(MarketScanner scanner) {
        // A snapshot: both flags are read once here and do not follow later changes of the session
        // or the settings.
        return new ScanPermissions(ServerSessions.current().isRestricted(), ClientContext.getInstance().getSettings().isRealtimeEnabled());
    }

    public boolean isRestrictedSession() {
        return restrictedSession;
    }

    public boolean isRealtime() {
        return realtime;
    }

    /** what a restriction's label gets when the user's data is delayed */
    public String getSuffix() {
        return realtime ? "realtime" : "delayed";
    }
}
