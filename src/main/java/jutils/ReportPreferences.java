package jutils;

import java.util.prefs.Preferences;

/** What the user last chose to include in an error report, kept in the user's preferences. */
public class ReportPreferences {
    static final ReportPreferences INSTANCE = new ReportPreferences();

    /**
     * The node sits under the package's user node, so the choices last across runs, per user.
     */
    private final Preferences prefs = Preferences.userNodeForPackage(ReportPreferences.class).node("errorReport");

    public boolean isIncludeScreenshots() {
        // Defaults to true: screenshots and logs are included until the user turns them off.
        return prefs.getBoolean("includeScreenshots", true);
    }

    public void setIncludeScreenshots(boolean include) {
        prefs.putBoolean("includeScreenshots", include);
    }

    public boolean isIncludeLogs() {
        return prefs.getBoolean("includeLogs", true);
    }

    public void setIncludeLogs(boolean include) {
        prefs.putBoolean("includeLogs", include);
    }
}
