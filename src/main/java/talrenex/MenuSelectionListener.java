/*
 * Menu listener that has the execution table controller update the menu each time it is selected.
 */
package talrenex;

import javax.swing.event.MenuEvent;

import veldaren.MenuListenerAdapter;

class MenuSelectionListener extends MenuListenerAdapter
{
    final ExecTableController owner;

    MenuSelectionListener(ExecTableController owner)
    {
        this.owner = owner;
    }
    @Override
    public void menuSelected(MenuEvent evt)
    {
        ExecTableController.updateMenu(owner);
    }
}
