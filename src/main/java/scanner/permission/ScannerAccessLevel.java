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
                if (level.name().equalsIgnoreCase(text.trim())) {
                    return level;
                }
            }
        }
        return DEFAULT;
    }
}
