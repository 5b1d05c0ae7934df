package scanner.permission;

import java.util.Collections;
import java.util.List;

import trader.common.tag.DefaultLocationTag;

/** What the access level of a scan type or filter asks of the user's scanner permissions. */
public class Restriction {
    private final ScannerAccessLevel level;

    public Restriction(ScannerAccessLevel level) {
        this.level = level;
    }

    public boolean isUnrestricted() {
        // Only UNRESTRICTED counts; ALLOWED and DEFAULT do not.
        return level == ScannerAccessLevel.UNRESTRICTED;
    }

    /** the checks of the level */
    public ScannerAccessLevel getChecker() {
        return level;
    }

    /** the tags telling what is missing: the permission detail when the level is denied or restricted for the user */
    public List getTags(ScanPermissions permissions) {
        // Tags appear when the level stops the scan for this user or needs the delayed-data
        // warning. ALLOWED, DEFAULT and UNRESTRICTED never give any.
        boolean missing = !level.isScanTypeEnabled(permissions) || level.isScanTypeWarningRequired(permissions);
        return missing ? Collections.singletonList(DefaultLocationTag.PERMISSION_DETAIL) : Collections.emptyList();
    }
}
