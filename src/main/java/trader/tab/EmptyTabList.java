/*
 * Row list that never holds an entry. Each index lookup reports -1, get returns null, contains is
 * false and size is always zero. Adds and inserts report -1 without storing anything. Iteration
 * and the list view use the empty list from Collections.
 */
package trader.tab;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import jtable.basic.RowList;

final class EmptyTabList implements RowList {

    
    public int indexOfEntry(Object entry) {
        return -1;
    }

    
    public int indexOfEntry(int fromIndex, Object entry) {
        return -1;
    }

    
    public int indexOf(Object entry) {
        return -1;
    }

    
    public Object get(int i) {
        return null;
    }

    
    public int size() {
        return 0;
    }

    
    public int addIndexed(Object entry) {
        return -1;
    }

    public int insertIndexed(int index, Object entry) {
        return -1;
    }

    public Object remove(int at) {
        return null;
    }

    
    public boolean remove(Object entry) {
        return true;
    }

    
    public void clear() {
    }

    
    public Iterator iterator() {
        return Collections.emptyList().iterator();
    }

    
    /**
     * The empty list from Collections is immutable, so callers cannot add to it; add throws
     * UnsupportedOperationException.
     */
    public List asList() {
        return Collections.emptyList();
    }

    
    public boolean contains(Object entry) {
        return false;
    }

}
