package scanner.permission;

/**
 * The user's permission for a scan type or filter of the scan parameters.
 */
public class ScannerPermission {
    private final ScannerAccessLevel accessLevel;

    public ScannerPermission(ScannerAccessLevel accessLevel) {
        this.accessLevel = accessLevel;
    }

    public ScannerAccessLevel getAccessLevel() {
        return accessLevel;
    }
}
