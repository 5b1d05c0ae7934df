package jibtypes;

import java.util.EnumSet;
import java.util.Set;

/**
 * The popup types chosen for a cell, each at most once.
 */
public class PopupTypes {
    /**
     * An EnumSet holds each type once, so adding one twice changes nothing.
     */
    private final Set<PopupType> types = EnumSet.noneOf(PopupType.class);

    public boolean contains(PopupType type) {
        return types.contains(type);
    }

    public void add(PopupType type) {
        types.add(type);
    }
}
