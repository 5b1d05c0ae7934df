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
        // A window is added once, however often it is registered.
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
        // The width and height are used as the x and y shift, for example width 10 and height -5
        // moves every window right 10 and up 5.
        for (Object o : windows) {
            Window w = (Window) o;
            w.setLocation(w.getX() + shift.width, w.getY() + shift.height);
        }
    }

    // --- group move switch and the snapped windows

    private boolean enabled = true;

    /** Whether snapped windows move together (the "windows group move" setting). */
    public void setEnabled(boolean value) {
        // Not synchronized. This is a plain flag, read by applyBounds and canClose.
        enabled = value;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** Whether the window is snapped to the group. */
    public synchronized boolean isSnapped(Object window) {
        return windows.contains(window);
    }

    /**
     * Raises the visible snapped windows; when the application is not in focus they are raised
     * without taking the focus.
     */
    public void bringAllSnappedWindowsToFront(boolean appHasFocus) {
        final List snapped;
        synchronized (this) {
            // A copy is taken so that toFront runs outside the lock.
            snapped = new ArrayList(windows);
        }
        for (Object o : snapped) {
            final Window w = (Window) o;
            if (!w.isVisible()) {
                continue;
            }
            final boolean autoFocus = w.isAutoRequestFocus();
            // While the application lacks focus, the window is raised without asking for focus.
            // Its own setting is put back straight after.
            w.setAutoRequestFocus(appHasFocus && autoFocus);
            w.toFront();
            w.setAutoRequestFocus(autoFocus);
        }
    }

    /** Forgets every snapped window, before another workspace lays its windows out. */
    public synchronized void clearGroups() {
        windows.clear();
    }

    /** Starts the new layout with group move as the UI settings have it. */
    public void resetGroups() {
        final belvalio.Settings settings = jclient.ClientContext.getInstance().getSettings();
        if (settings != null && settings.getUISettings() != null) {
            // Without settings, the current switch stays as it is.
            enabled = settings.getUISettings().getWindowsGroupMove();
        }
    }

    /**
     * Gives the window its new bounds; a snapped window takes the others of its group along when
     * group move is on.
     */
    public void applyBounds(jclient.WindowPlacer placer, Rectangle bounds) {
        // Group move off, a window that is not a Window, or one not snapped: only its own bounds
        // change.
        if (!enabled || !(placer instanceof Window) || !isSnapped(placer)) {
            placer.setBounds(bounds);
            return;
        }
        final Window moved = (Window) placer;
        // The shift is taken before setBounds, which would change the location read here. From
        // (100,50) to (130,40), the others move by (30,-10).
        final int dx = bounds.x - moved.getX();
        final int dy = bounds.y - moved.getY();
        placer.setBounds(bounds);
        final List snapped;
        synchronized (this) {
            snapped = new ArrayList(windows);
        }
        for (Object o : snapped) {
            final Window w = (Window) o;
            // The moved window already has its bounds and is not shifted again.
            if (w != moved) {
                w.setLocation(w.getX() + dx, w.getY() + dy);
            }
        }
    }

    /** A window may close unless it is snapped to a group that moves together. */
    public boolean canClose(jclient.TradingFrame frame) {
        // With group move off, every frame may close.
        return !isEnabled() || !isSnapped(frame);
    }
}
