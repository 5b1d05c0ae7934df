/*
 * Context menu for a QuoteMatrixTable whose only entries are the table's primary and secondary
 * items, both taken from QuoteMatrixTable's static getters.
 */
package trader.quotematrix;

import jclient.popup.TableContextMenu;

import pelbetec.HotkeyMgr;
import pelbetec.selection.Context;
import pelbetec.selection.SelectionProvider;

class QuoteMatrixChartMenu extends TableContextMenu
{
    final QuoteMatrixTable table;

    protected QuoteMatrixChartMenu(QuoteMatrixTable quoteMatrixTable, SelectionProvider selectionProvider, HotkeyMgr hotkeyMgr, Context context)
    {
        super(selectionProvider, hotkeyMgr, context, false, false, false);
        table = quoteMatrixTable;
        
    }

    @Override
    protected void addItems()
    {
        // The order of these two adds sets the order of the menu entries.
        add(QuoteMatrixTable.getPrimaryItem(table));
        add(QuoteMatrixTable.getSecondaryItem(table));
    }

}
