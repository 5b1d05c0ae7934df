/*
 * A toolbar widget that owns a popup menu and makes its own action button that menu's invoker. The
 * button carries a triangle icon and a localized tooltip. Every item created through createItem is
 * a MenuSelectorItem tied back to this button. Its title comes from the EXPANDER location tag.
 */
package feature.selector;

import javax.swing.Action;
import javax.swing.JPopupMenu;

import ji18n.Language;

import veldaren.ActionButton;
import veldaren.plaf.TriangleIcon;

import jtoolbar.ToolbarWidget;

import trader.common.ExternalSource;
import trader.common.tag.DefaultLocationTag;

/**
 * The specialized menu button.
 */
final public class MenuSelectorButton  extends ToolbarWidget implements PopupMenuOwner  {

    /**
     * Set once in the constructor; its invoker is this widget's action button.
     */
    private final JPopupMenu popupMenu;
    public JPopupMenu getPopupMenu(){ return popupMenu;}

    @Override
    public String getTitle() {
        return DefaultLocationTag.EXPANDER.getName();
    }

    private MenuSelectorButton(Action action, ExternalSource extenal,JPopupMenu menu) {
        super(action);

        this.popupMenu = menu;
        this.popupMenu.setInvoker(getActionButton());

        getActionButton().setIcon(TriangleIcon.createForAnchor(false));
        getActionButton().setToolTipText(Language.getString("Expander_Tooltip"));
    }

    @Override
    public ActionButton createItem(Action action) {
        // Overrides the generic factory so each item is a MenuSelectorItem bound to this button
        // rather than a plain ActionButton.
        return newItem(action);
    }

    public MenuSelectorItem newItem(Action action) {
        return new MenuSelectorItem(this, action);
    }

    /**
     * Package-level entry point that delegates to the private constructor.
     */
    MenuSelectorButton(Action action, ExternalSource extenal, JPopupMenu menu, SelectorAccess access) {
        this(action, extenal, menu);
    }

}
