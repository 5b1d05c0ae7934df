package veldaren;

import java.util.List;

import javax.swing.JPopupMenu;

import trader.action.BaseAction;

/**
 * The menu of the actions a click offers, one entry an action.
 */
public class ClickPopupMenu extends JPopupMenu {

    public ClickPopupMenu(List actions) {
        for (Object action : actions) {
            // Every element must be a BaseAction, or the cast throws; the list's order is kept.
            add(((BaseAction) action).createMenuItem());
        }
    }
}
