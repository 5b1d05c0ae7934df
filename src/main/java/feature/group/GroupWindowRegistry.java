package feature.group;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import belvalio.WindowGroup;

/**
 * The open windows that can be linked in a window group, to find the window a group holds.
 */
public class GroupWindowRegistry {
    private static final GroupWindowRegistry INSTANCE = new GroupWindowRegistry();

    private final List windows = new CopyOnWriteArrayList();

    public static GroupWindowRegistry getInstance() {
        return INSTANCE;
    }

    public void register(GroupableWindow window) {
        // Registering twice keeps one entry, so a single unregister removes the window.
        if (!windows.contains(window)) {
            windows.add(window);
        }
    }

    public void unregister(GroupableWindow window) {
        windows.remove(window);
    }

    /** The first registered window linked in the numbered group; null when the group has none. */
    public GroupableWindow windowFor(WindowGroup group) {
        // A null group, or one that is no real group, has no window.
        if (group == null || !group.hasGroup()) {
            return null;
        }
        // Groups are compared by identity.
        for (Object window : windows) {
            if (((GroupableWindow) window).getGroup() == group) {
                return (GroupableWindow) window;
            }
        }
        return null;
    }
}
