/*
 * Menu item labelled with the translated word "Remove" and the target item's label, which finds
 * its target item through the toolbar from a mouse event.
 */
package jtoolbar;

import java.awt.event.MouseEvent;

import ji18n.Language;

class RemoveItemMenuItem extends ToolbarMenuItem {
	final JtsToolbar toolbar2;
    RemoveItemMenuItem(JtsToolbar toolbar) {
		super(toolbar);
		this.toolbar2 = toolbar;
    }

    @Override
    public String getLabel() {
        return (new StringBuilder()).append(Language.translate("Remove")).append(" ").append(getItem().getLabel()).toString();
    }

    @Override
    public ToolbarItem itemAt(MouseEvent e) {
        return toolbar2.itemAt(e);
    }

}
