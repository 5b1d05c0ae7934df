package veldaren.plaf;

import javax.swing.Action;
import javax.swing.JButton;

import trader.common.ThemeIcon;

/**
 * A window button of the title bar (close, maximize, minimize) showing a theme icon only.
 */
public class TitleButton extends JButton {

    public TitleButton(Action action, ThemeIcon icon) {
        super(action);
        // The action's text is hidden, so the icon is the only content. A null theme icon leaves
        // none.
        setHideActionText(true);
        setThemeIcon(icon);
        // Sized to buttonSize as it is at construction.
        BladeTitlePane.installButton(this, BladeTitlePane.buttonSize);
    }

    public void setThemeIcon(ThemeIcon icon) {
        setIcon(icon != null ? icon.getIcon() : null);
    }
}
