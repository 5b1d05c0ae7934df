package obtator.download.util;

/** A file the client downloads from the server, by id. */
public class DownloadItem {
    /**
     * This id is what retry matches, by equals.
     */
    private final String id;

    public DownloadItem(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
