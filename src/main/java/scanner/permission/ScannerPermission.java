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
        // The same instance, not a copy.
        return this;
    }

    /** whether the key's scan type may run: not denied, and among the scan types the session was offered */
    public boolean isScanTypeEnabled(ScanTypeKey key) {
        // Every level but DENIED passes the level check. The key must also name a scan type the
        // parameters list; null parameters or a null list mean not offered.
        return accessLevel != ScannerAccessLevel.DENIED && key.getParameters() != null
                && key.getParameters().getScanTypes() != null && key.getParameters().getScanTypes().contains(key.getScanType());
    }

    // --- what the scanner tab asks
    /** the session's permissions, for the user's permission of a scanner */
    private ScanPermissions session;

    /** the user's permission for the scanner's scans: its session's, at the allowed level */
    public static ScannerPermission of(scanner.MarketScanner scanner) {
        // Always ALLOWED, so any refusal comes from the session or the instrument, not from the
        // level.
        ScannerPermission permission = new ScannerPermission(ScannerAccessLevel.ALLOWED);
        // Only this factory sets the session; a permission made through the constructor keeps it
        // null.
        permission.session = ScanPermissions.of(scanner);
        return permission;
    }

    public ScanPermissions getSession() {
        return session;
    }

    public ScannerAccessLevel getLevel() {
        return accessLevel;
    }

    /** a denied scan type or filter is not offered */
    public boolean isHidden() {
        return accessLevel == ScannerAccessLevel.DENIED;
    }

    /** a restricted session may not scan a restricted instrument */
    public boolean isDenied(scanner.Instrument instrument) {
        // Without a session nothing is denied here; the instrument's flag matters only in a
        // restricted session.
        return session != null && session.isRestrictedSession() && instrument.isRestricted();
    }
}
