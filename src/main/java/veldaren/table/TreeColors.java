package veldaren.table;

import java.awt.Color;

import veldaren.plaf.ColorTheme;

/**
 * Colours of the route tree's expand and collapse icons.
 */
class TreeColors {

    /**
     * Read once when the class loads, so a later theme change does not alter it.
     */
    static final Color ICON_COLOR = ColorTheme.getInstance().getBorderColor();
}
