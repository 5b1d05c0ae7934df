package feature.selector.menu;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;

import jclient.SelectorPopupMenu;
import veldaren.menu.TitledMenuItem;
import veldaren.menu.ToggleableMenuItem;

class SeparatorSizeAnimator extends ScrollingMenuSizeAnimator {

	final MenuController owner;	
    SeparatorSizeAnimator(MenuController menucontroller, SelectorPopupMenu jcomponent, int i, int j) {
        super(jcomponent, i, j);
        owner = menucontroller;
    }
	
	@Override
	protected boolean isIncluded(JComponent jcomponent) {
        // Menu items count only with a hidden UI or when both toggleable and titled; the shown
        // state is not checked. Other children count only if they are separators.
        return (jcomponent instanceof JMenuItem) ? 
        		((((JMenuItem)jcomponent).getUI() instanceof MenuItemToggler$HiddenMenuUI) || 
        				(((JMenuItem)jcomponent).getUI() instanceof MenuItemToggler$HiddenMenuItemUI) || 
        				(jcomponent instanceof ToggleableMenuItem && jcomponent instanceof TitledMenuItem)) : 
        		(jcomponent instanceof JSeparator);
    }	
}
