package trader.common.factory;

import java.awt.Component;

/**
 * Gives the font size of the components of a window; -1 leaves a component its default.
 */
public interface FontSizeProvider {
    /**
     * The font size for this component, or -1 to keep its default.
     */
    int getComponentSize(Component component);
}
