package jclient.selectmenu;

import javax.swing.plaf.basic.BasicMenuUI;

/**
 * Look of a submenu in the selection menus: the basic menu look, whose background painting the
 * hidden-feature look extends.
 */
public class ContractSelectionMenuUI extends BasicMenuUI {
}
