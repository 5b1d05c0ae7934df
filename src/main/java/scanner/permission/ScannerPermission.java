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

    /** the restrictions the permission puts on scans: the permission itself */
    public ScannerPermission getRestrictions() {
        return this;
    }

    /** whether the key's scan type may run: not denied, and among the scan types the session was offered */
    public boolean isScanTypeEnabled(ScanTypeKey key) {
        return accessLevel != ScannerAccessLevel.DENIED && key.getParameters() != null
                && key.getParameters().getScanTypes() != null && key.getParameters().getScanTypes().contains(key.getScanType());
    }
}
