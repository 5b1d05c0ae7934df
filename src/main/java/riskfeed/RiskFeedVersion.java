package riskfeed;

import java.io.File;
import java.net.URL;
import java.util.Date;

import jfix.BuildInfo;

/**
 * Version of the risk feed, which ships inside the client: its jar's implementation version, else the
 * client's build; its build time is the time of the jar (or class folder) it was loaded from.
 */
public final class RiskFeedVersion {

    private RiskFeedVersion() {
    }

    public static String getVersion() {
        // getPackage may be null, and the manifest version is null when the class is run from a
        // class folder. Either way the client's build is used.
        String version = RiskFeedVersion.class.getPackage() == null ? null : RiskFeedVersion.class.getPackage().getImplementationVersion();
        return version != null ? version : String.valueOf(BuildInfo.VERSION);
    }

    public static String getBuildTime() {
        try {
            URL source = RiskFeedVersion.class.getProtectionDomain().getCodeSource().getLocation();
            return new Date(new File(source.toURI()).lastModified()).toString();
        } catch (Exception e) {
            // Any failure, such as a missing code source or a URL that is not a file, gives an
            // empty string.
            return "";
        }
    }
}
