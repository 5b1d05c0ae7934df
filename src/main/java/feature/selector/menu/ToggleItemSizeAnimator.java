/*
 * Animates only menu items whose UI is HiddenMenuUI or HiddenMenuItemUI or a ToggleableItemUI
 * reporting not shown, or items that are both toggleable and titled. After the base cleanup, it
 * asks the selector's menu to refresh its layout if that menu is a ResizablePopup.
 */
package feature.selector.menu;

import javax.swing.JComponent;
import javax.swing.JMenuItem;

import veldaren.menu.TitledMenuItem;
import veldaren.menu.ToggleableItemUI;
import veldaren.menu.ToggleableMenuItem;

class ToggleItemSizeAnimator extends MenuSizeAnimator {
	
	final MenuController owner;
    ToggleItemSizeAnimator(MenuController controller, JComponent menu, int duration, int resolution) {
        super(menu, duration, resolution);
        owner = controller;
    }      
    
	@Override
	protected boolean isIncluded(JComponent jcomponent) {
        // Unlike the separator variant, this never includes anything that is not a menu item.
        return (jcomponent instanceof JMenuItem) && 
        		((((JMenuItem)jcomponent).getUI() instanceof HiddenMenuUI) || 
        				(((JMenuItem)jcomponent).getUI() instanceof HiddenMenuItemUI) || 
        				((((JMenuItem)jcomponent).getUI() instanceof ToggleableItemUI) && 
        				!((ToggleableItemUI)((JMenuItem)jcomponent).getUI()).isShown()) || 
        				((jcomponent instanceof ToggleableMenuItem) && 
        				(jcomponent instanceof TitledMenuItem)));
    }
    
    @Override
    protected void onFinished() {
        super.onFinished();
        JComponent jcomponent = MenuController.getSelector(owner).getMenu();
        // The refresh also runs after a reversed run, when the base class leaves the scaled
        // preferred sizes in place.
        if(jcomponent instanceof ResizablePopup)
            ((ResizablePopup)jcomponent).refreshLayout();
    }
   
}
