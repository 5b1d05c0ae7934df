package trader.action;

import jclient.Cell;

/**
 * The actions a tab offers in its menus and toolbar.
 */
public interface ActionList {
    /**
     * The actions as cells, one per entry; isEmpty tells a caller there are none to show.
     */
    Cell[] getItems();

    boolean isEmpty();
}
