package scanner;

/**
 * Marks a scanner tab; scanner tabs are docked back when detached pages are cleaned up.
 */
public interface ScannerMarker {
}
