package trader.action;

import javax.swing.Action;
import javax.swing.JPopupMenu;

/**
 * The menu of a window's own actions, one item an action.
 */
public class ActionMenu extends JPopupMenu {
    public ActionMenu(Action[] actions) {
        for (Action action : actions) {
            // Items follow the array's order, and an empty array gives an empty menu.
            add(action);
        }
    }
}
