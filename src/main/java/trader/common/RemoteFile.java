package trader.common;

/**
 * A file the client fetches from the download server by name when it is missing locally.
 */
public class RemoteFile {
    /**
     * Names as they stand on the download server.
     */
    public static final RemoteFile AUDIT_XSL = new RemoteFile("audit.xsl");
    public static final RemoteFile AUDIT_SUMMARY_XSL = new RemoteFile("auditsummary.xsl");

    private final String name;

    public RemoteFile(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // The name, so the file reads plainly in lists and logs.
        return name;
    }

    /** where the file is fetched from on the download server */
    public String getAddress() {
        // Built from the name alone on each call.
        return obtator.jutils.FileUtils.address(name);
    }
}
