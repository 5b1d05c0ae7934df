/*
 * Context popup that holds one Modify and Submit item. setOrder records the order the item acts on
 * and lets OrderMenuHelper set the item's state. It then disables the item unless the client
 * context allowed modification when the menu was built.
 */
package talrenex;

import javax.swing.JMenuItem;

import jclient.ClientContext;

import ji18n.Language;

import veldaren.ContextPopupMenu;

class ModifySubmitMenu extends ContextPopupMenu
{
    JMenuItem menuItem = new JMenuItem(Language.get("Modify_and_Submit") + "...");
    boolean modifyEnabled;

    ExecOrder currentOrder;

    final ExecOrderPanel owner;

    public ModifySubmitMenu(ExecOrderPanel owner, ClientContext context)
    {
        this.owner = owner;
        add(menuItem);
        menuItem.addActionListener(new ModifySubmitListener(this));
        modifyEnabled = context.isModifyAllowed();
    }


    public void setOrder(ExecOrder order)
    {
        currentOrder = order;
        OrderMenuHelper.updateMenuItem(currentOrder, menuItem, true);
        menuItem.setEnabled(menuItem.isEnabled() && modifyEnabled);
    }
}
