package feature.ui;

import java.awt.Color;

/**
 * The look of a titled row's header: the default plain header, or a shaded one.
 */
public enum PanelStyle {
    /**
     * A null colour means the header keeps the panel's own background.
     */
    DEFAULT(null),
    SHADED(new Color(0xE4, 0xE8, 0xF0));

    private final Color headerColor;

    PanelStyle(Color headerColor) {
        this.headerColor = headerColor;
    }

    /** the header's background, or null for the panel's own */
    public Color getHeaderColor() {
        return headerColor;
    }
}
