package trader.common;

import java.awt.Component;
import java.awt.event.ComponentListener;
import java.awt.event.FocusListener;

/**
 * Registers a handler for the kinds of a component's events it listens to: focus, and the
 * component being moved, resized, shown or hidden.
 */
public final class ComponentListeners {

    private ComponentListeners() {
    }

    /**
     * A handler implementing both interfaces is registered twice, once per kind; one implementing
     * neither is ignored.
     */
    public static void register(Component component, Object handler) {
        if (handler instanceof FocusListener) {
            component.addFocusListener((FocusListener) handler);
        }
        if (handler instanceof ComponentListener) {
            component.addComponentListener((ComponentListener) handler);
        }
    }
}
