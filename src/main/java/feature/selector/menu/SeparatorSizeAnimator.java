/*
 * Scrolling size animator over a SelectorPopupMenu's content. It takes in only menu items drawn by
 * HiddenMenuUI or HiddenMenuItemUI, items that are both toggleable and titled, and separators.
 */
package feature.selector.menu;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;

import jclient.SelectorPopupMenu;
import veldaren.menu.TitledMenuItem;
import veldaren.menu.ToggleableMenuItem;

class SeparatorSizeAnimator extends ScrollingMenuSizeAnimator {

	final MenuController owner;	
    SeparatorSizeAnimator(MenuController controller, SelectorPopupMenu menu, int duration, int resolution) {
        super(menu, duration, resolution);
        owner = controller;
    }
	
	@Override
	protected boolean isIncluded(JComponent jcomponent) {
        // The ternary splits on JMenuItem: items are judged only by UI delegate or type, and
        // everything else only by being a JSeparator.
        return (jcomponent instanceof JMenuItem) ? 
        		((((JMenuItem)jcomponent).getUI() instanceof HiddenMenuUI) || 
        				(((JMenuItem)jcomponent).getUI() instanceof HiddenMenuItemUI) || 
        				(jcomponent instanceof ToggleableMenuItem && jcomponent instanceof TitledMenuItem)) : 
        		(jcomponent instanceof JSeparator);
    }	
}
