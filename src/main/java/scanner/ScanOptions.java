package scanner;

/**
 * How a scan's results are followed: tracked scans keep their contracts' history in the scanner
 * registry, monitored ones are watched for changes.
 */
public class ScanOptions {
    private final boolean tracked;
    private final boolean monitored;

    /**
     * Both flags are fixed at construction; a scan may be tracked, monitored, both or neither.
     */
    public ScanOptions(boolean tracked, boolean monitored) {
        this.tracked = tracked;
        this.monitored = monitored;
    }

    public boolean isTracked() {
        return tracked;
    }

    public boolean isMonitored() {
        return monitored;
    }
}
