package veldaren;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;

/**
 * A window whose size, place and state the window settings save and restore; a frame's state is
 * its extended state.
 */
public interface ManagedWindow {
    int getX();

    int getY();

    int getWidth();

    int getHeight();

    void setSize(int width, int height);

    void setLocation(int x, int y);

    Dimension getMinimumSize();

    Dimension getDefaultSize();

    Point getDefaultLocation();

    int getExtendedState();

    void setExtendedState(int state);

    /** True when stored sizes may be smaller than the minimum size. */
    default boolean ignoresMinimumSize() {
        return false;
    }

    default boolean isModal() {
        return false;
    }

    default boolean isMaximized() {
        // Both bits must be set; a window maximized in one direction only does not count.
        return (getExtendedState() & Frame.MAXIMIZED_BOTH) == Frame.MAXIMIZED_BOTH;
    }

    default boolean isMinimized() {
        // Any iconified bit counts, so a maximized window can report minimized as well.
        return (getExtendedState() & Frame.ICONIFIED) != 0;
    }

    default void maximizeWindow() {
        // The maximized bits are ORed into the state, so other bits already set are kept.
        setExtendedState(getExtendedState() | Frame.MAXIMIZED_BOTH);
    }

    default void minimizeWindow() {
        // The iconified bit is ORed in as well, so the maximized bits are kept and show again when
        // the window is restored.
        setExtendedState(getExtendedState() | Frame.ICONIFIED);
    }

    boolean onTop();

    void setOnTop(boolean onTop);
}
