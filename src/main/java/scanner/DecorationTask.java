/*
 * Sets the tooltip of the tab's scan type combo to the scan type, followed in parentheses by a
 * word for the permission level that the user holds for that type.
 */
package scanner;

import scanner.permission.ScanTypePermission;
import scanner.permission.ScannerPermission;

/** marks the chosen scan type in the combo with what the user's permission allows of it */
class DecorationTask implements Runnable {
    private final ScannerTabable tabable;
    private final ScanTypePermission scanTypePermission;
    private final ScanType scanType;
    private final ScannerPermission permission;

    DecorationTask(ScannerTabable tabable, ScanTypePermission scanTypePermission, ScanType scanType, ScannerPermission permission) {
        this.tabable = tabable;
        this.scanTypePermission = scanTypePermission;
        this.scanType = scanType;
        this.permission = permission;
    }

    public void run() {
        // When the level decorates dynamically for this permission, the word is the suffix of the
        // permission's session; otherwise it is the level's name in lower case.
        String suffix = scanTypePermission.getLevel().dynamicDecoration(permission) ? permission.getSession().getSuffix()
                : scanTypePermission.getLevel().name().toLowerCase();
        ScannerTabable.scanTypeComboOf(tabable).setToolTipText(scanType + " (" + suffix + ")");
    }
}
