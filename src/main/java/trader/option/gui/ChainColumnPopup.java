package trader.option.gui;

import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;

import jcolumn.Column;

import jclient.popup.ColumnHeaderPopupMenu;

import pelbetec.selection.Context;

import trader.option.data.OptionTable;

/**
 * Header popup for strike chain columns.
 */
final class ChainColumnPopup
    extends ColumnHeaderPopupMenu
{
    private final OptionChainTable table;
    private final OptionTable model;

    public ChainColumnPopup( OptionChainTable table, OptionTable model, final JMenuItem menuItem,
                             final Context context)
    {
        super( table, menuItem, context);

        this.table = table;
        this.model = model;
    }

    /**
     * Returns the column under the point, or null when the point lies within the first row's
     * height and the column is not the description column.
     */
    @Override
    protected Column clickedTickerColumn( MouseEvent event)
    {
        int y = event.getY();

        // Despite its name, row holds the view column index under the point.
        int row = table.columnAtPoint( event.getPoint());

        // height of the first row
        int firstRowHeight = table.getRowHeight( -1);

        int columnIndex = table.convertColumnIndexToModel( row);
        Column tickerCol = model.columnAt( columnIndex).column();

        // For a first row height of 20, a click at y=10 on a non-description column gives null and
        // a click at y=25 gives the column.
        return tickerCol instanceof SimpleDescriptionColumn || y > firstRowHeight
            ? tickerCol
            : null;
    }

    /** the table whose selection the page's extra content follows */
    public OptionChainTable getContentTarget()
    {
        return table;
    }

    /** The popup opens on the header of the chain table in the scroll pane. */
    public void install( javax.swing.JScrollPane pane, obtator.trader.common.traverse.TraverseScope scope)
    {
        attach( table.getTableHeader(), obtator.trader.common.traverse.PopupAttachMode.HEADER);
    }

    /**
     * This popup never offers an order column.
     */
    @Override
    protected Column clickedOrderColumn( MouseEvent event)
    {
        return null;
    }
}
