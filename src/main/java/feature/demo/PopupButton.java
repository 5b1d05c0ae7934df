/*
 * Borderless, unfocusable icon button for the popup window that wraps an action, uses the rounded
 * launcher UI and sizes itself to its icon.
 */
package feature.demo;

import java.awt.Dimension;

import javax.swing.Icon;

import trader.common.IconResource;

import obtator.veldaren.plaf.LauncherRoundedButtonUI;
import obtator.veldaren.CustomButton;
import obtator.jutils.AppState;
import obtator.trader.action.ActionBase;

class PopupButton extends CustomButton {
    public PopupButton(PopupWindow owner, ActionBase action, IconResource i) {
        super(action);
        int sup = PopupManager.suspended;
        this.owner = owner;
        setUI(LauncherRoundedButtonUI.createUI(this));
        setIcon(i.icon());
        setAlignmentX(0.0F);
        setAlignmentY(0.0F);
        setContentAreaFilled(false);
        setFocusable(false);
        setBorderPainted(false);
        LauncherRoundedButtonUI.setRounded(this, true);
        if (sup != 0) {
            AppState.counter++;
        }
    }

    @Override
    public Dimension getPreferredSize() {
        // Reports the icon's exact pixel size so no padding surrounds the image; with no icon it
        // falls back to the normal button size.
        Icon ic = getIcon();
        return ic != null ? new Dimension(ic.getIconWidth(), ic.getIconHeight()) : super.getPreferredSize();
    }

    final PopupWindow owner;
}
