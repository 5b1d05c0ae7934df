package jclient;

import java.beans.PropertyChangeListener;

/**
 * A top-level trading frame as the window order manager sees it: named by type and name.
 */
public interface ClientFrame {
    boolean isVisible();

    void toFront();

    String getWindowType();

    String getWindowName();

    int getState();

    boolean hasFocus();

    /**
     * A frame kept always on top stays above the others whatever order they are brought to front
     * in.
     */
    boolean isAlwaysOnTop();

    /** true when the frame is the active window */
    boolean isInFocus();

    void addPropertyChangeListener(PropertyChangeListener listener);
}
