package trader.configuration.data;

import java.awt.Component;

/**
 * What a window's configuration needs from the window: the component that owns its buttons and
 * the source of its default layout.
 */
public interface ConfigContext {
    Component getOwner();

    LayoutProvider getLayoutProvider();
}
