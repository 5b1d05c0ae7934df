package veldaren.plaf;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicMenuItemUI;

/**
 * Menu item shown in a title bar, in the title font size; undecorated, it paints no selection
 * background.
 */
public class BladeMenuItemUI extends BasicMenuItemUI {
    /**
     * Decorated until setDecorated(false), so items paint their selection background by default.
     */
    private boolean decorated = true;

    public static BladeMenuItemUI createUI(JComponent c) {
        return new BladeMenuItemUI();
    }

    public void setDecorated(boolean decorated) {
        this.decorated = decorated;
    }

    @Override
    protected void installDefaults() {
        super.installDefaults();
        // Runs after the defaults so that the title font and colour replace the ones just
        // installed.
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

    @Override
    protected void paintBackground(Graphics g, javax.swing.JMenuItem item, java.awt.Color bgColor) {
        // Undecorated items skip the whole background, selection included.
        if (decorated) {
            super.paintBackground(g, item, bgColor);
        }
    }
}
