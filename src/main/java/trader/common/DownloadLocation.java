package trader.common;

/**
 * A place on the download server: a file (the Risk Navigator's version map) or a folder whose files
 * are fetched by name (the Risk Navigator's jars).
 */
public class DownloadLocation {
    public static final DownloadLocation VERSION_MAP = new DownloadLocation("risknav/risknav_versionmap.xml");
    public static final DownloadLocation RISKNAV_FILES = new DownloadLocation("risknav");

    private final String path;

    private DownloadLocation(String path) {
        this.path = path;
    }

    public RemoteFile getLocation() {
        // The path as it stands; for VERSION_MAP that is the file itself.
        return new RemoteFile(path);
    }

    public RemoteFile getFile(String name) {
        // Joined with "/", e.g. RISKNAV_FILES.getFile("a.jar") is "risknav/a.jar".
        return new RemoteFile(path + "/" + name);
    }
}
