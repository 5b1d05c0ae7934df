/*
 * Paints the combo's drop-down arrow as five shrinking horizontal lines that form a downward
 * triangle. The colour is chosen from the current colour scheme and from a dark-mode flag, which
 * is set through the static setDarkMode.
 */
package veldaren.contract;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.event.ChangeListener;
import javax.swing.plaf.metal.MetalComboBoxIcon;

import veldaren.plaf.BladeTitlePane;

import obtator.belvalio.SettingsStore;
import obtator.jutils.AppState;

public class ContractComboIcon extends MetalComboBoxIcon {
    private boolean darkMode;
    private final ChangeListener modeListener = new ModeListener(this);

    public ChangeListener getModeListener()
    {
        return this.modeListener;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        boolean result = ContractEditor.toggleFlag;int iconWidth = getIconWidth();

        g.translate(x, y);

        // A light colour scheme always gives black. Otherwise, darkMode (with toggleFlag false)
        // gives black, and anything else gives white.
        if (BladeTitlePane.isLightTheme(SettingsStore.getColorScheme(SettingsStore.current()))) {
            g.setColor(Color.black);
 
        }
        else if (!(result) && this.darkMode) {
            g.setColor(Color.black);
        } else {
            g.setColor(Color.white);
        }

        // Each row loses one pixel at each end. For example, an icon width of 9 gives rows of 9,
        // 7, 5, 3 and 1 pixels.
        g.drawLine(0, 0, iconWidth - 1, 0);
        g.drawLine(1, 1, 1 + (iconWidth - 3), 1);
        g.drawLine(2, 2, 2 + (iconWidth - 5), 2);
        g.drawLine(3, 3, 3 + (iconWidth - 7), 3);
        g.drawLine(4, 4, 4 + (iconWidth - 9), 4);
        // Undoes the translation so the caller's Graphics origin is the same after painting.
        g.translate(-x, -y);

        // When AppState.flags is non-zero, every paint inverts the shared toggleFlag.
        if (AppState.flags != 0) {
            ContractEditor.toggleFlag = !result;
        }
    }

    /**
     * Package-level setter for the dark-mode flag; it returns the value it stored.
     */
    static boolean setDarkMode(ContractComboIcon icon, boolean darkMode) {
        icon.darkMode = darkMode;
        return darkMode;
    }

}
