package veldaren.plaf;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicMenuUI;

/**
 * Menu of a title bar menu bar, in the title font size and colours.
 */
public class BladeMenuUI extends BasicMenuUI {

    public static BladeMenuUI createUI(JComponent c) {
        return new BladeMenuUI();
    }

    @Override
    protected void installDefaults() {
        super.installDefaults();
        // Not opaque, so the title bar's background shows through the menu.
        menuItem.setOpaque(false);
        refresh();
    }

    /** Takes the current title font size and colour. */
    public void refresh() {
        // Can be called before installUI, when there is no item yet.
        if (menuItem == null) {
            return;
        }
        menuItem.setFont(menuItem.getFont().deriveFont(BladeTitlePane.fontSize));
        // Without the key, the foreground from the installed defaults stays.
        if (UIManager.getColor("RootPane.bladeForeground") != null) {
            menuItem.setForeground(UIManager.getColor("RootPane.bladeForeground"));
        }
        menuItem.revalidate();
    }

}
