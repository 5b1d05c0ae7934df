package feature.selector;

import java.awt.event.ActionEvent;

import javax.swing.Action;

import veldaren.ActionButton;

/**
 * The button of a menu selector: it runs its action, then drops down its owner's popup menu below
 * itself.
 */
public class MenuSelectorItem extends ActionButton {

    private final PopupMenuOwner owner;

    public MenuSelectorItem(PopupMenuOwner owner, Action action) {
        super(action);
        this.owner = owner;
    }

    @Override
    protected void fireActionPerformed(ActionEvent event) {
        // The action runs before the popup shows, so it can change the menu first.
        super.fireActionPerformed(event);
        // A y of getHeight drops the menu just below the button's lower edge.
        owner.getPopupMenu().show(this, 0, getHeight());
    }
}
