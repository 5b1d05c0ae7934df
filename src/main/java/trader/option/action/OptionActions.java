package trader.option.action;

import jclient.Cell;

import trader.action.ActionList;

/**
 * The actions of an option trader. They stand in its own menus (trading and market menus) and
 * toolbar, so the list its host collects for the host's menus holds no items.
 */
public class OptionActions {
    /**
     * Both overrides must agree: isEmpty() is true because getItems() never returns a cell.
     */
    private final ActionList actionList = new ActionList() {
        public Cell[] getItems() {
            // A new array is made on each call, so a caller changing it affects no one else.
            return new Cell[0];
        }

        public boolean isEmpty() {
            return true;
        }
    };

    public ActionList getActionList() {
        return actionList;
    }
}
