package scanner.permission;

/**
 * How far the user may use a scan type or filter, as the scan parameters send it ("access").
 * Restricted sessions keep only ALLOWED, DEFAULT and UNRESTRICTED ones.
 */
public enum ScannerAccessLevel {
    ALLOWED, DEFAULT, UNRESTRICTED, RESTRICTED, DENIED;

    /** the level of the text, case ignored; DEFAULT for none or one not known */
    public static ScannerAccessLevel of(String text) {
        if (text != null) {
            for (ScannerAccessLevel level : values()) {
                // The text is trimmed and compared without regard to case, so " denied " gives
                // DENIED.
                if (level.name().equalsIgnoreCase(text.trim())) {
                    return level;
                }
            }
        }
        // Null, blank and unknown text all fall to DEFAULT, which every check below lets through.
        return DEFAULT;
    }

    /** a denied scan type never runs; a restricted one not in a restricted session */
    public boolean isScanTypeEnabled(ScanPermissions permissions) {
        // RESTRICTED runs in a normal session but not in a restricted one; DENIED never runs.
        return this != DENIED && !(this == RESTRICTED && permissions.isRestrictedSession());
    }

    /** a restricted scan type runs on delayed data with a warning */
    public boolean isScanTypeWarningRequired(ScanPermissions permissions) {
        // Only RESTRICTED on delayed data warns; realtime data or any other level gives no
        // warning.
        return this == RESTRICTED && !permissions.isRealtime();
    }

    /**
     * Filters follow exactly the same rules as scan types.
     */
    public boolean isFilterEnabled(ScanPermissions permissions) {
        return isScanTypeEnabled(permissions);
    }

    public boolean isFilterWarningRequired(ScanPermissions permissions) {
        return isScanTypeWarningRequired(permissions);
    }

    /** whether the label tells the user's permission (its suffix) */
    public boolean dynamicDecoration(ScanPermissions permissions) {
        return isScanTypeWarningRequired(permissions);
    }

    // --- the checks against the user's permission for a scanner

    public boolean isScanTypeEnabled(ScannerPermission permission) {
        // These pass on the permission's session. Only RESTRICTED reads it, so for that level the
        // permission must carry one.
        return isScanTypeEnabled(permission.getSession());
    }

    public boolean isFilterEnabled(ScannerPermission permission) {
        return isFilterEnabled(permission.getSession());
    }

    public boolean dynamicDecoration(ScannerPermission permission) {
        return dynamicDecoration(permission.getSession());
    }

    /** whether the label always tells the level: a denied scan type or filter is marked */
    public boolean decoration() {
        // Independent of the session: only DENIED is always marked.
        return this == DENIED;
    }
}
