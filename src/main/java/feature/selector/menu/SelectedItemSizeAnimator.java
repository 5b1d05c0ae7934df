package feature.selector.menu;

import javax.swing.JComponent;

class SelectedItemSizeAnimator extends MenuSizeAnimator {

	final MenuController owner;
    SelectedItemSizeAnimator(MenuController menucontroller, JComponent jcomponent, int i, int j) {
        super(jcomponent, i, j);
        owner = menucontroller;
    }

    @Override
    protected boolean isIncluded(JComponent jcomponent) {
        // Only the selector's current selected item is animated, compared by identity.
        return jcomponent == MenuController.getSelector(owner).getSelectedItem();
    }

}
