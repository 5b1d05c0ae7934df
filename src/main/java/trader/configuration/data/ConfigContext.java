package trader.configuration.data;

import java.awt.Component;

import jclient.ApplicationMode;

/**
 * What a window's configuration needs from the window: the component that owns its buttons and
 * the source of its default layout.
 */
public interface ConfigContext {
    Component getOwner();

    LayoutProvider getLayoutProvider();

    ApplicationMode getApplicationMode();

    boolean isDnComboEnabled();
}
