package jhelp;

import java.awt.Component;

/**
 * Keeps the component the user works in now, whose help the help key opens.
 */
public class MagicRegistrar {
    private static final MagicRegistrar INSTANCE = new MagicRegistrar();

    /**
     * Null until the first set; setting null clears it. The holder keeps the component referenced
     * until it is replaced.
     */
    private Component activeComponent;

    public static MagicRegistrar getInstance() {
        return INSTANCE;
    }

    public void setActiveComponent(Component component) {
        activeComponent = component;
    }

    public Component getActiveComponent() {
        return activeComponent;
    }
}
