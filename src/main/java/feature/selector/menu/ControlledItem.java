package feature.selector.menu;

import javax.swing.AbstractButton;
import javax.swing.Action;

/**
 * The menu item of a popup's owner, whose action is the controller of that popup.
 */
class ControlledItem {
    private final AbstractButton item;

    ControlledItem(AbstractButton item) {
        this.item = item;
    }

    Action getAction() {
        return item == null ? null : item.getAction();
    }

    MenuController getController() {
        return getAction() instanceof MenuController ? (MenuController) getAction() : null;
    }
}
