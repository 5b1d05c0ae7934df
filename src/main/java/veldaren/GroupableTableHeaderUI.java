package veldaren;

import veldaren.plaf.JtsLFTableHeaderUI;

/**
 * The delegate of a groupable header: the program's table header look, whose mouse handling a
 * header may replace (createMouseInputListener).
 */
public class GroupableTableHeaderUI extends JtsLFTableHeaderUI {
}
