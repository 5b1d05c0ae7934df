/*
 * Action list with no items; getItems returns a new zero-length array on each call.
 */
package trader.tab;

import jclient.Cell;

import trader.action.ActionList;

class EmptyActionSet implements ActionList {

    public Cell[] getItems() {
        return new Cell[0];
    }

    public boolean isEmpty() {
        return false;
    }
}
