package jclient;

import jtable.basic.IndexedArrayList;

/**
 * A plain list of rows, as the sorters build and return them.
 */
public class RowArrayList extends IndexedArrayList {
}
