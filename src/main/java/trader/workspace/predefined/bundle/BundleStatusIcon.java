package trader.workspace.predefined.bundle;

import javax.swing.Icon;
import javax.swing.UIManager;

/**
 * Picks the icon shown beside the selected bundle: an error icon for a path that can't be loaded,
 * an information icon for a bundle with a status, else none.
 */
final class BundleStatusIcon {
    private BundleStatusIcon() {
    }

    static Icon of(String status, boolean valid) {
        // A path that can't be loaded wins over any status; an empty status counts as none, and
        // the look and feel may give null for either key.
        if (!valid) {
            return UIManager.getIcon("OptionPane.errorIcon");
        }
        return status != null && !status.isEmpty() ? UIManager.getIcon("OptionPane.informationIcon") : null;
    }
}
