package trader.option;

import java.awt.Color;

import javax.swing.UIManager;

/**
 * A window made for option pages: it decides whether its page may close, and the colour option
 * pages are painted in (the look and feel's "OptionPage.background", if it gives one).
 */
public interface OptionPageTheme {
    boolean isClosable();

    static Color getPageColor() {
        // Null when the current look and feel defines no "OptionPage.background".
        return UIManager.getColor("OptionPage.background");
    }
}
