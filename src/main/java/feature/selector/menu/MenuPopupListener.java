/*
 * Decides when a menu's items are switched to heavyweight rendering by the owning MenuBuilder.
 * Each listener watches a parent popup, either the outermost menu or popup above the menu or one
 * passed in directly. When that popup is about to show, it counts the menu's items that the
 * context's visibility settings mark visible. It asks the owner to switch when that count changed,
 * or at least once, unless the parent popup's switch_to_heavyweight client property is TRUE.
 */
package feature.selector.menu;

import java.awt.Container;

import javax.swing.JMenu;
import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

public class MenuPopupListener implements PopupMenuListener {
   
    /**
     * Popup whose items are counted, and the key into the owner's map from popup to items.
     */
    final private JPopupMenu menuPopup;
    private JPopupMenu parentPopup;
    /**
     * Set after the first switch so the fallback switch happens only once per listener.
     */
    private boolean wasSwitched;
    
    final MenuBuilder owner;
    
    private MenuPopupListener(MenuBuilder owner, JMenu toCheck) {
        this.owner = owner;
        
        this.wasSwitched = false;
        this.menuPopup = toCheck.getPopupMenu();
 
        // use the menu's parent when it sits inside another menu or popup
        Container parent = toCheck;
        // The loop moves parent up one level each time, so parent ends up as the outermost
        // menu or popup in the chain of menus and popups above toCheck.
        while((parent.getParent() instanceof JMenu) || 
              (parent.getParent() instanceof JPopupMenu)) {
            parent = parent.getParent();
        }
        if (parent instanceof JPopupMenu) {
            parentPopup = (JPopupMenu)parent;
        }
        // If the outermost container is a JMenu, its own popup is watched.
        if (parent instanceof JMenu) {
            this.parentPopup = ((JMenu)parent).getPopupMenu();
        }
        if (parentPopup != null) {
            parentPopup.addPopupMenuListener(this);
        }
        // With no parent to wait for, or with the parent being the menu's own popup, the check
        // runs now with a null event, which keeps the listener registered.
        if (parentPopup == null || parentPopup == menuPopup) {
            this.popupMenuWillBecomeVisible(null);
        }
    }
    
    private MenuPopupListener(MenuBuilder owner, JPopupMenu parentPopup,
            JPopupMenu menuPopup) {
        
        this.owner = owner;
        this.wasSwitched = false;
        
        this.menuPopup = menuPopup;
        this.parentPopup = parentPopup;
        // When no parent popup is given, the check runs now instead of on a later show.
        if (this.parentPopup != null) {
            this.parentPopup.addPopupMenuListener(this);
        } else if (this.parentPopup == null) this.popupMenuWillBecomeVisible(null);
    }
    
    public void popupMenuCanceled(PopupMenuEvent e) {}
    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {}
    
    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
        // Stays true when the popup has no item owner, so such a popup is switched on every call.
        boolean needSwitch = true;
        PopupItemOwner dialogOwner = (PopupItemOwner)
            MenuBuilder.getItemsByPopup(owner).get(menuPopup);
        if (dialogOwner!=null) {
            int visibleCount = 0;
            // Each entry is cast to FeatureMenuItem, and its id is looked up in the visibility
            // settings.
            for (int i = 0; i < dialogOwner.size(); i++) {
                    FeatureMenuItem dialog = (FeatureMenuItem)
                        dialogOwner.get(i);
                    
                    boolean visible = MenuBuilder.getContext(owner)
                        .getSettings().getVisibility().isVisible((dialog.getId()));
                    if (visible) visibleCount++;

            }
            
            // switch only when the visible count has changed
            needSwitch = false;
            // Example: if 3 items are visible and the stored count is 2, the count becomes 3 and a
            // switch is requested; a count of 0 never triggers this.
            if (visibleCount > 0 && dialogOwner.getVisibleCount() != visibleCount) {
                dialogOwner.setVisibleCount(visibleCount);
                needSwitch = true;
            }
        }
        
        // Don't switch if the parent popup is marked to switch to heavyweight.
        
        Boolean parent = (Boolean) (parentPopup == null ? null : 
            parentPopup.getClientProperty("switch_to_heavyweight"));
        
        // Compared by reference with Boolean.TRUE; when the property is TRUE nothing happens and
        // the listener stays registered.
        if (parent != Boolean.TRUE) {
            if (needSwitch) {
                owner.switchToHeavyweight(dialogOwner,true);
                this.wasSwitched = true;
            } else if (!this.wasSwitched) {
                // switch at least once
                owner.switchToHeavyweight(dialogOwner,true);
                this.wasSwitched = true;
            }
            
            // After a real show event the listener detaches, so it reacts to one show; calls made
            // with a null event keep it attached.
            if (parentPopup != null && e != null) {
                parentPopup.removePopupMenuListener(this);
            }
        }
    }

    /**
     * Package-level entry point that delegates to the private constructor.
     */
    MenuPopupListener(MenuBuilder owner, JMenu toCheck, MenuBuilderAccess access) {
        this(owner, toCheck);
    }

    MenuPopupListener(MenuBuilder owner, JPopupMenu parentPopup, JPopupMenu menuPopup,
            MenuBuilderAccess access) {
        this(owner, parentPopup, menuPopup);
    }
}
