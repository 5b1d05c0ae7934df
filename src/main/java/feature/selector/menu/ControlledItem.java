package feature.selector.menu;

import javax.swing.AbstractButton;
import javax.swing.Action;

/**
 * The menu item of a popup's owner, whose action is the controller of that popup.
 */
class ControlledItem {
    private final AbstractButton item;
    private final MenuController follower;

    ControlledItem(AbstractButton item, MenuController follower) {
        this.item = item;
        this.follower = follower;
    }

    Action getAction() {
        // Null when the owner has no button item, as for a popup with no button invoker.
        return item == null ? null : item.getAction();
    }

    /** the item's controller; for an item that has none, the controller following the popup */
    MenuController getController() {
        // Used for an item with no action, or one that is not a MenuController.
        return getAction() instanceof MenuController ? (MenuController) getAction() : follower;
    }
}
