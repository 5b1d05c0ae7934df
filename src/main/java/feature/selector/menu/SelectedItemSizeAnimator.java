/*
 * Size animator limited to the one child that the controller's selector reports as selected; the
 * animation leaves every other child alone.
 */
package feature.selector.menu;

import javax.swing.JComponent;

class SelectedItemSizeAnimator extends MenuSizeAnimator {

	final MenuController owner;
    SelectedItemSizeAnimator(MenuController controller, JComponent menu, int duration, int resolution) {
        super(menu, duration, resolution);
        owner = controller;
    }

    @Override
    protected boolean isIncluded(JComponent jcomponent) {
        return jcomponent == MenuController.getSelector(owner).getSelectedItem();
    }

}
