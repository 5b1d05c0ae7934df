package trader.common;

import javax.swing.Icon;

/**
 * The icons of the kinds of trading windows.
 */
public final class WindowKind {
    /**
     * The integrated ticket uses the shared window icon.
     */
    public static final Icon INTEGRATED_TICKET = Resources.WINDOW_ICON;

    private WindowKind() {
    }
}
