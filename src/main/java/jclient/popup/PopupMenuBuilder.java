package jclient.popup;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.JPopupMenu;

import obtator.trader.common.PopupHost;

/**
 * The right-click menu of a part of a window, built from its actions each time it is shown: the
 * actions inserted at a place and the items added after them.
 */
public class PopupMenuBuilder implements PopupHost {
    private final List<Action> actions = new ArrayList<Action>();

    public void insert(Action action, int index) {
        // An index past the end appends. A negative index makes ArrayList throw.
        actions.add(Math.min(index, actions.size()), action);
    }

    /** Adds the actions of the list (a window's configured popup items). */
    public void addItems(List items) {
        for (Object item : items) {
            // Entries that are not Actions are skipped.
            if (item instanceof Action) {
                actions.add((Action) item);
            }
        }
    }

    public JPopupMenu build() {
        // A new menu on every build; the same Action objects back every menu built.
        JPopupMenu menu = new JPopupMenu();
        for (Action action : actions) {
            menu.add(action);
        }
        return menu;
    }
}
