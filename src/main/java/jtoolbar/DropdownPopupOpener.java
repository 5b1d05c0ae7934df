/*
 * A task that shows the owner widget's popup menu under a button, then clears the pending widget
 * and releases the button's armed and pressed state.
 */
package jtoolbar;

import javax.swing.ButtonModel;
import javax.swing.JButton;

class DropdownPopupOpener
    implements Runnable
{

    final JButton button;
    final ToolbarWidget owner;

    DropdownPopupOpener(ToolbarWidget owner, JButton btn)
    {
        this.owner = owner;
        button = btn;
    }

    public void run()
    {
        // A y offset equal to the button's height puts the popup's top edge at the button's bottom
        // edge.
        ToolbarWidget.getPopupMenu(owner).show(button, 0, button.getHeight());
        ToolbarWidget.setPendingWidget((ToolbarWidget) null);

        // reset the state of the button
        ButtonModel model = button.getModel();
        model.setArmed(false);
        model.setPressed(false);


    }
}
