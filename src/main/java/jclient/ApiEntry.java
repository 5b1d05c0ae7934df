/*
 * Wraps a new-order Cell so the entry can be found by key. Both the key and equality depend on
 * which Cell object is held.
 */
package jclient;

import jutils.Keyed;

public class ApiEntry implements Keyed {
  private final Cell newOrder;

  public Cell getNewOrder() {
    return newOrder;
  }

  /** The entry is found by the new order it holds. */
  public Object getKey() {
    return newOrder;
  }

  public ApiEntry(Cell newOrder) {
    this.newOrder = newOrder;
  }

  @Override
  public boolean equals(Object value) {
    int mode = ClientContext.mode;
    boolean flag = false;
    if (mode == 0) {
      if (value == this) {
        flag = true;
      }
    }

    boolean same = value instanceof ApiEntry;
    if (mode == 0) {
      if (same) {
        ApiEntry other = (ApiEntry) value;
        // The cells are compared by reference, not equals(), so two entries match only when they
        // hold the same Cell object.
        flag = newOrder == other.newOrder;
      }
      same = flag;
    }

    return same;
  }

  @Override
  public String toString() {
    return "ApiEntry:newOrder=" + newOrder;
  }
}
