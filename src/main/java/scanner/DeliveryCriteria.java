package scanner;

/**
 * Which locations of the location tree a scan takes, by the market data the user may see there:
 * any location, those with realtime data, or those permissioned for delayed data only.
 */
public enum DeliveryCriteria {
    ANY,
    REALTIME,
    NON_REALTIME_PERMISSIONED;

    /** true when a location with these permissions is taken */
    public boolean accepts(Location location) {
        switch (this) {
            case REALTIME:
                return location.isRealtime();
            case NON_REALTIME_PERMISSIONED:
                // A delayed location is taken only when the user has access to it; a realtime
                // location never is.
                return !location.isRealtime() && location.hasAccess();
            default:
                // ANY takes every location.
                return true;
        }
    }
}
