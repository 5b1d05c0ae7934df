package qmor;

import java.awt.Component;

/**
 * Told when a component it follows is shown or hidden with its window, so it can start or stop
 * what it keeps up to date for that component.
 */
public interface ShowingListener {

    /**
     * The showing argument is the component's state after the change.
     */
    void showingChanged(Component component, boolean showing);
}
