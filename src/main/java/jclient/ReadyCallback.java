package jclient;

import java.util.Set;

/**
 * Told once the windows it waits for are on screen.
 */
public interface ReadyCallback {
    void onReady();

    /** the windows that must be showing first */
    Set getZOrderedWindows();

    /**
     * Once this is true, a poll task stops without calling onReady.
     */
    boolean isReady();
}
