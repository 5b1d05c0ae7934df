package jclient.selectmenu;

import javax.swing.plaf.basic.BasicMenuItemUI;

/**
 * Look of an item in the selection menus: the basic item look, whose background painting the
 * hidden-feature look extends.
 */
public class ContractSelectionMenuItemUI extends BasicMenuItemUI {
}
