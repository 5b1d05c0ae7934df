package veldaren;

import java.awt.Dimension;
import java.awt.Point;

/**
 * A window whose size, place and state the window settings save and restore.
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

    /** True when stored sizes may be smaller than the minimum size. */
    boolean ignoresMinimumSize();

    boolean isModal();

    boolean isMaximized();

    boolean isMinimized();

    void maximizeWindow();

    void minimizeWindow();

    boolean onTop();

    void setOnTop(boolean onTop);
}
