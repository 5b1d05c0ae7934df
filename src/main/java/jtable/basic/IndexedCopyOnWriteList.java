/*
 * RowList backed by a CopyOnWriteArrayList, whose iterators work on a snapshot; the add methods
 * report positions like IndexedArrayList.
 */
package jtable.basic;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class IndexedCopyOnWriteList extends CopyOnWriteArrayList implements RowList {
  public int addIndexed(Object ob) {
    add(ob);
    return size() - 1;
  }

  public int insertIndexed(int i, Object ob) {
    add(i, ob);
    return i;
  }

  public final List asList() {
    return this;
  }
}
