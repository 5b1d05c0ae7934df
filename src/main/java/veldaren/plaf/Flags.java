package veldaren.plaf;

/**
 * A window that can be anchored (the title bar then shows the anchor variants of its minimize
 * and close icons); also holds the control flag the look-and-feel delegates read, false being
 * the normal path.
 */
public interface Flags {
    boolean altPath = false;

    boolean isAnchored();
}
