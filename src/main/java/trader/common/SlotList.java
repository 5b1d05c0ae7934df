package trader.common;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A fixed number of window slots, made up front.
 */
public class SlotList {
    private final List<Slot> slots = new ArrayList<>();

    public SlotList(int size) {
        // A size of zero or less makes no slots, so acquire always returns null.
        for (int i = 0; i < size; i++) {
            slots.add(new Slot());
        }
    }

    /** the first free slot, or null when every slot holds a window */
    public synchronized Slot acquire() {
        for (Slot slot : slots) {
            if (slot.getComponent() == null) {
                return slot;
            }
        }
        return null;
    }

    /** walks the slots that hold a window */
    public synchronized NodeIterator iterator() {
        // A snapshot taken under the lock: slots filled or freed later do not change the walk.
        List<Slot> taken = new ArrayList<>();
        for (Slot slot : slots) {
            if (slot.getComponent() != null) {
                taken.add(slot);
            }
        }
        final Iterator<Slot> i = taken.iterator();
        return new NodeIterator() {
            public boolean hasNext() {
                return i.hasNext();
            }

            public Node next() {
                return i.next();
            }
        };
    }
}
