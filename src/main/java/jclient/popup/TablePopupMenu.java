package jclient.popup;

import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import jclient.CustomTable;

import jcolumn.Column;

import jtable.basic.IColumn;

import trader.action.ButtonAction;
import trader.common.data.table.DataTable;
import trader.common.tag.Tag;

/**
 * The context menu of a data table. Each time it opens it is filled again for the row and column
 * under the mouse: the order items, the table's own items, then the items every table has (the
 * window's close action).
 */
public abstract class TablePopupMenu extends PopupMenuBase {
    /**
     * The table whose mouse events open the menu; rows and columns are looked up in it.
     */
    private final DataTable sourceTable;
    private final ButtonAction closeAction;

    protected TablePopupMenu(DataTable table, ButtonAction closeAction) {
        this.sourceTable = table;
        this.closeAction = closeAction;
        attach(table, obtator.trader.common.traverse.PopupAttachMode.CELLS);
    }

    public DataTable getSourceTable() {
        return sourceTable;
    }

    /** the menu the items go into */
    public JPopupMenu getMenu() {
        return this;
    }

    protected abstract void addOrderItems();

    protected abstract void addCustomItems();

    /** The close action of the window, named Close when the action has no name of its own. */
    protected void addCommonItems() {
        // With no close action, nothing is added, not even a separator.
        if (closeAction == null)
            return;
        // A separator only follows earlier items, so the menu never starts with one.
        if (getComponentCount() > 0)
            addSeparatorItem();
        JMenuItem item = new JMenuItem(closeAction);
        // A null or empty action name falls back to the tag text for Close.
        if (item.getText() == null || item.getText().length() == 0)
            item.setText(new Tag("Close").text());
        addItem(item);
    }

    /** Fills the menu again for the mouse event. */
    protected void prepare(MouseEvent event) {
        // Clears the previous opening's items; the three calls then fix the order: order items,
        // custom items, common items.
        removeAll();
        addOrderItems();
        addCustomItems();
        addCommonItems();
    }

    @Override
    protected void preparePopup(MouseEvent event) {
        // Filled before the base class shows the popup, so it shows the new items.
        prepare(event);
        super.preparePopup(event);
    }

    /** the view row under the mouse, or -1 */
    protected int getRow(MouseEvent event) {
        return sourceTable.rowAtPoint(event.getPoint());
    }

    /** the view column under the mouse, or -1 */
    protected int getColumnIndex(MouseEvent event) {
        return sourceTable.columnAtPoint(event.getPoint());
    }

    /** the layout column shown in the view column, or null; a page's columns are its layout's */
    protected Column getColumn(int row, int column) {
        // A click outside every column gives -1; tables other than CustomTable have no page
        // columns.
        if (column < 0 || !(sourceTable instanceof CustomTable))
            return null;
        // The view index is converted because the user may reorder columns, so view and model
        // indexes can differ.
        IColumn source = ((CustomTable) sourceTable).getPageColumn(sourceTable.convertColumnIndexToModel(column));
        return source instanceof Column ? (Column) source : null;
    }
}
