package trader.common.factory;

import java.awt.Font;

/**
 * A feature that owns one window: the application tells it of connection, font and session
 * changes and has it save, restore and close its window.
 */
public interface FeatureWindowManager {
    String getWindowName();

    boolean isWindowVisible();

    /**
     * This is how menus and hotkeys reach this feature's window.
     */
    WindowAccess getWindowAccess();

    /** the connection went down (true) or came back */
    void updateState(boolean disconnected);

    void onFontChanged(Font font);

    void saveWindowState();

    /** at startup, or after the session was restored */
    void restoreWindow(boolean startup);

    /** the window is closed; with closed true it is also forgotten */
    void closeWindow(boolean closed);

    /**
     * Called last, once the window has been saved and closed.
     */
    void cleanup();
}
