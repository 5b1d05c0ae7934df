package trader.quotematrix;

import javax.swing.JMenu;

import jclient.popup.ConfigureColumnMenuItem;
import jclient.popup.DeleteColumnMenuItem;

import jcolumn.Column;

import jtable.layout.IColumnType;

import trader.common.tag.Tag;

/**
 * The menu of the column under the mouse: configure it or take it off the layout. Made for order
 * columns or, with false, for ticker columns; empty and off while no column is under the mouse.
 */
class ColumnMenu extends JMenu
{
    private final ConfigureColumnMenuItem configureItem;
    private final DeleteColumnMenuItem deleteItem = new DeleteColumnMenuItem();

    ColumnMenu(boolean orderColumns)
    {
        super(new Tag("Column").text());
        configureItem = new ConfigureColumnMenuItem(orderColumns ? IColumnType.ORDER_COLUMNS : IColumnType.TICKER_COLUMNS);
    }

    /** Binds the items to the column of the table; null leaves the menu empty and off. */
    void update(QuoteMatrixTable table, Column column)
    {
        // The items are removed first, so a menu with no column ends up empty and rebinding never
        // adds them twice.
        removeAll();
        setEnabled(column != null);
        if (column == null)
            return;
        // The same two item instances are rebound to the current column each time before being
        // added back.
        configureItem.bindColumn(table, column);
        deleteItem.bindColumn(table, column);
        add(configureItem);
        add(deleteItem);
    }
}
