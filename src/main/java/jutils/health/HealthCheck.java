package jutils.health;

/**
 * Whether the program is in a state to start new background work: not while the user is leaving.
 */
public class HealthCheck {
    public static boolean isHealthy() {
        // The exit flag is never cleared, so once the user quits no new background work starts.
        return !HealthMonitor.isUserExit();
    }
}
