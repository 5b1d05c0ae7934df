/*
 * Behaves as an ArrayList but tells its ChangeListeners, with a ChangeEvent whose source is the
 * list, after add(Object), after a remove(Object) that found the element, and after clear().
 * addAll, set and the indexed add and remove go straight to ArrayList without an event.
 */
package jutils;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/** A list that tells its listeners each time an element is added or removed, or it is cleared */
public class ObservableList extends ArrayList<Object> {
    /**
     * Nothing stops a listener from being added twice, and such a listener is then called twice
     * per change.
     */
    private final List<ChangeListener> listeners = new ArrayList<>();

    public void addListener(ChangeListener listener) {
        listeners.add(listener);
    }

    @Override
    public boolean add(Object o) {
        boolean added = super.add(o);
        // ArrayList.add always returns true, so every add fires.
        fireChanged();
        return added;
    }

    @Override
    public boolean remove(Object o) {
        boolean removed = super.remove(o);
        // A remove of an element that is not in the list fires nothing.
        if (removed) {
            fireChanged();
        }
        return removed;
    }

    @Override
    public void clear() {
        super.clear();
        // Fires even when the list was already empty.
        fireChanged();
    }

    private void fireChanged() {
        ChangeEvent e = new ChangeEvent(this);
        // Iterates over a copy, so a listener may add listeners during dispatch without a
        // ConcurrentModificationException.
        for (ChangeListener l : new ArrayList<>(listeners)) {
            l.stateChanged(e);
        }
    }
}
