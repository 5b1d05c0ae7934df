/*
 * A maximize button that hides itself when its title pane has no frame. With no pane, only the
 * button's own visibility counts.
 */
package veldaren.plaf;

import javax.swing.Action;

import trader.common.ThemeIcon;

/**
 * Maximize / restore button; shown for frames only.
 */
class MaximizeButton extends TitleButton {
    final BladeTitlePane pane;

    MaximizeButton(BladeTitlePane pane, Action action, ThemeIcon icon) {
        super(action, icon);
        this.pane = pane;
    }

    @Override
    public boolean isVisible() {
        return super.isVisible() && (pane == null || pane.getFrame() != null);
    }
}
