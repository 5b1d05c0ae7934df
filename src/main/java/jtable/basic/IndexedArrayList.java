/*
 * ArrayList used as a RowList. addIndexed appends and returns size minus one, the new element's
 * index, while insertIndexed returns the index it was given.
 */
package jtable.basic;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class IndexedArrayList extends ArrayList implements RowList {
  public IndexedArrayList() {
  }

  public IndexedArrayList(Collection c) {
    super(c);
  }

  public int addIndexed(Object ob) {
    add(ob);
    return size() - 1;
  }

  public int insertIndexed(int i, Object ob) {
    add(i, ob);
    return i;
  }

  public List asList() {
    return this;
  }
}
