package veldaren.menu;

/**
 * The look of a menu item that can hide the item in place, keeping it in its menu.
 */
public interface ToggleableItemUI {
    /**
     * false while the item is hidden but still in its menu.
     */
    boolean isShown();
}
