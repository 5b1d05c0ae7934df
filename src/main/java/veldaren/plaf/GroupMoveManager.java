package veldaren.plaf;

import java.awt.Rectangle;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

/**
 * Moves a group of windows together.
 */
public class GroupMoveManager {
    private static final GroupMoveManager INSTANCE = new GroupMoveManager();

    private final List windows = new ArrayList();

    public static GroupMoveManager getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Window w) {
        if (!windows.contains(w)) {
            windows.add(w);
        }
    }

    public synchronized void unregister(Window w) {
        windows.remove(w);
    }

    /**
     * Shifts every window of the group by the rectangle's width and height.
     */
    public synchronized void applyBounds(Rectangle shift) {
        for (Object o : windows) {
            Window w = (Window) o;
            w.setLocation(w.getX() + shift.width, w.getY() + shift.height);
        }
    }
}
