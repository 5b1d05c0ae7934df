package veldaren.plaf;

import javax.swing.Action;

import trader.common.ThemeIcon;

/**
 * "Minimize group" button; shown only for windows that belong to a window group.
 */
class MinimizeGroupButton extends TitleButton {
    final BladeTitlePane pane;

    MinimizeGroupButton(BladeTitlePane pane, Action action, ThemeIcon icon) {
        super(action, icon);
        this.pane = pane;
    }

    /**
     * Without a pane, the button's own visibility decides; with one, only group members show it.
     */
    @Override
    public boolean isVisible() {
        return super.isVisible() && (pane == null || pane.isGroupMember());
    }
}
