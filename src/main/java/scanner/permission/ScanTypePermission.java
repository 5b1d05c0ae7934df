package scanner.permission;

/**
 * The user's permission for a scan type: its access level as the scan parameters send it.
 */
public class ScanTypePermission extends ScannerPermission {
    public ScanTypePermission(ScannerAccessLevel accessLevel) {
        // Adds nothing to ScannerPermission; its session stays null, since only
        // ScannerPermission.of sets one.
        super(accessLevel);
    }
}
