package jcolumn.sort;

import jtable.basic.RowList;

/**
 * Receives the rows of a page in the order a sort gave them.
 */
interface RowListCallback extends SortCallback {
}
