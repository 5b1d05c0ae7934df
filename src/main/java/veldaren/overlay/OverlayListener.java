package veldaren.overlay;

/**
 * Hears the item the user picks from an overlay list.
 */
public interface OverlayListener {
    /**
     * Called after the popup has closed, never with null.
     */
    void itemSelected(Object item);
}
