package talrenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The Modify and Submit item: the menu's panel modifies the menu's current order and submits it,
 * where the session may modify orders.
 */
class ModifySubmitListener implements ActionListener
{
    final ModifySubmitMenu menu;

    ModifySubmitListener(ModifySubmitMenu menu)
    {
        this.menu = menu;
    }

    public void actionPerformed(ActionEvent e)
    {
        // Does nothing if the session may not modify orders or no order is current. Both are read
        // at click time.
        if (menu.modifyEnabled && menu.currentOrder != null)
        {
            menu.owner.modifyAndSubmit(menu.currentOrder);
        }
    }
}
