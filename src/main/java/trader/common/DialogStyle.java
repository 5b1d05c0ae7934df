package trader.common;

import javax.swing.RootPaneContainer;

/**
 * How a settings dialog looks and closes: the alternate style takes the small input dialogs' keys
 * (Escape closes it, as Cancel does).
 */
public enum DialogStyle {
    DEFAULT,
    ALTERNATE;

    public void applyTo(RootPaneContainer dialog) {
        // DEFAULT leaves the dialog's keys as they are.
        if (this == ALTERNATE) {
            DialogStyles.applyTo(dialog);
        }
    }
}
