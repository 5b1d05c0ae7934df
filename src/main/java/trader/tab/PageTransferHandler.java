package trader.tab;

import javax.swing.JComponent;

import jclient.Contract;
import jclient.Instrument2;
import jclient.Row;
import jclient.TablePage;

import jtable.row.RowTableModel;

import pelbetec.selection.Context;

import trader.common.data.MultiRowTransferHandler;

/**
 * Drag and drop of rows on a page's table: a drag copies the selected row's contract out, and
 * dropped contracts or rows become rows of the page after its selected row.
 */
public class PageTransferHandler extends MultiRowTransferHandler {
    private final TablePage page;

    public PageTransferHandler(TablePage page) {
        this.page = page;
    }

    @Override
    protected void importRows(JComponent c, Row[] rows) {
        // Starts at the selected row, -1 with none; each insert hands back the index the next row
        // goes at.
        int index = page.getTable().getSelectedRow();
        for (Row row : rows) {
            // Header rows go in as they are; any other row is rebuilt from its contract alone, so
            // nothing else of the dragged row comes along.
            index = page.insertRow(index, row.isHeader() ? row : new Row(row.getContract()));
        }
        // One change event after all inserts, not one per row.
        page.fireTableDataChanged();
    }

    @Override
    protected void importRowArray(JComponent c, Instrument2[] rows, Context context) {
        int index = page.getTable().getSelectedRow();
        for (Instrument2 i : rows) {
            // Other instruments become a new Contract from their conid, symbol, exchange, currency
            // and sec type.
            Contract contract = i instanceof Contract ? (Contract) i
                    : new Contract(i.getConid(), i.getSymbol(), i.getExchange(), i.getCurrency(), i.getSecType(), null);
            index = page.insertRow(index, new Row(contract));
        }
        page.fireTableDataChanged();
    }

    /** Rows are copied out, never moved. */
    @Override
    public int getSourceActions(JComponent c) {
        return COPY;
    }

    @Override
    public Context createContext(RowTableModel model) {
        return Context.getByPage(page);
    }
}
