/*
 * Holds HistoryWeight items in insertion order in a raw ArrayList, exposing indexed reads, appends
 * and size; equality and hash come from the list contents.
 */
package solleza.xml;

import java.util.ArrayList;

public class HistoryWeightList {
    private final ArrayList items = new ArrayList();

    public HistoryWeight get(int index) {
        // An index out of range throws IndexOutOfBoundsException.
        return (HistoryWeight) items.get(index);
    }

    public void add(HistoryWeight item) {
        items.add(item);
    }

    public int size() {
        return items.size();
    }

    @Override
    public String toString() {
        return items.toString();
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((items == null) ? 0 : items.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        HistoryWeightList other = (HistoryWeightList) obj;
        // Lists are equal only with the same items in the same order, each compared with
        // HistoryWeight.equals.
        if (!items.equals(other.items)) {
            return false;
        }
        return true;
    }
}
