/*
 * Receives the row list produced by a sort.
 */
package jcolumn.sort;

import jtable.basic.RowList;

interface SortCallback {
    void accept(RowList rows);
}
