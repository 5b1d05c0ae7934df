package obtator.jfix;

/** The version of this build, as its jar manifest states it. */
public class VersionInfo {
    /** The implementation version, or null when the classes do not come from a built jar. */
    public static String getVersion() {
        // Taken from the Implementation-Version entry of the package's manifest.
        return VersionInfo.class.getPackage().getImplementationVersion();
    }
}
