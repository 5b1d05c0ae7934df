package trader.common;

import java.util.List;

/**
 * Walks a window collection's slots in index order: the free ones, or the ones holding a window.
 */
class WindowSlotIterator implements NodeIterator {
    private final List slots;
    private final boolean free;
    private int index;

    WindowSlotIterator(WindowCollection collection, boolean free) {
        this.slots = WindowCollection.getSlotList(collection);
        this.free = free;
        // Moves to the first matching slot, so hasNext is right before the first next call.
        skip();
    }

    private void skip() {
        // A slot is free when it holds no component. Slots of the other kind are stepped over.
        while (index < slots.size() && (((DockSlot) slots.get(index)).getComponent() == null) != free)
            index++;
    }

    public boolean hasNext() {
        return index < slots.size();
    }

    /** the next such slot, or null when there is none */
    public DockSlot next() {
        if (!hasNext())
            return null;
        // Moves past this slot and on to the next match before returning it.
        DockSlot slot = (DockSlot) slots.get(index++);
        skip();
        return slot;
    }
}
