package jfix;

/**
 * The build of the running program, as the start gives it in the "build" property; 0 when unset.
 */
public final class BuildInfo {
    /**
     * Read once when the class loads, so a later change of the property goes unseen.
     */
    public static final int VERSION = new jclient.ClientContext.ClientConfig().getBuildNumber();

    private BuildInfo() {
    }
}
