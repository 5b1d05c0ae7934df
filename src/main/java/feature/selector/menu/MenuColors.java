package feature.selector.menu;

import java.awt.Color;

/**
 * Colours of the selector menus' own item states.
 */
public class MenuColors {

    /** Background of a menu title shown in its disabled state. */
    public static final Color DISABLED_BACKGROUND = new Color(224, 224, 224);

    /** Translucent grey laid over the items of hidden features. */
    public static final Color HIDDEN_OVERLAY = new Color(128, 128, 128, 64);
}
