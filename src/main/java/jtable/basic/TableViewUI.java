package jtable.basic;

import javax.swing.plaf.basic.BasicTableUI;

/**
 * The look of a table view: the basic table look, which hands the selections of columns that keep
 * their own to them.
 */
public class TableViewUI extends BasicTableUI {
}
