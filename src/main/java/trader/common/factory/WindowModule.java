package trader.common.factory;

import java.awt.Font;

/**
 * A module of the application factory that owns one window: it is started, restored from the
 * saved workspace, told of state and font changes, refreshed, and closed with the application.
 */
public interface WindowModule {

    String getWindowName();

    void onStart();

    /**
     * startupMode tells a restore at startup apart from a later one.
     */
    void restoreWindow(boolean startupMode);

    void onStateChanged(boolean state);

    void onFontChanged(Font font);

    void refresh();

    void closeWindow(boolean app);

    void onClose();

    /**
     * The entry the factory lists this module's window under.
     */
    FactoryItem getFactoryItem();
}
