package veldaren.plaf;

import javax.swing.Action;

import trader.common.ThemeIcon;

/**
 * Minimize button; shown for frames only, and hidden once it was moved to the "more" menu.
 */
class MinimizeButton extends TitleButton {
    final BladeTitlePane pane;

    MinimizeButton(BladeTitlePane pane, Action action, ThemeIcon icon) {
        super(action, icon);
        this.pane = pane;
    }

    @Override
    public boolean isVisible() {
        // Hidden for frameless panes and whenever MOVE_TO_MORE_KEY holds any value; clearing that
        // property shows it again.
        return super.isVisible() && (pane == null || pane.getFrame() != null)
            && getClientProperty(BladeTitlePane.MOVE_TO_MORE_KEY) == null;
    }
}
