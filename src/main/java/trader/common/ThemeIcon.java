package trader.common;

import javax.swing.Icon;

/**
 * An icon the look-and-feel theme supplies, under a UIManager key.
 */
public class ThemeIcon {
    /**
     * The icon is held exactly as it was given to the constructor.
     */
    private final Icon icon;

    public ThemeIcon(Icon icon) {
        this.icon = icon;
    }

    public Icon getIcon() {
        return icon;
    }
}
