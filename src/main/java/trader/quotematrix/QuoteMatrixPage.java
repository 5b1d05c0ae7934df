package trader.quotematrix;

import java.awt.Color;
import java.util.Iterator;

import jclient.ArTickerEntry;
import jclient.Instrument2;
import jclient.Row;
import jclient.TablePage;
import jclient.TickerEntry;

import jcolumn.Layout;

import jtable.basic.IColumn;
import jtable.basic.TableColumnList;

/**
 * One column of a quote matrix: a page of ticker rows shown in its own QuoteMatrixTable, beside
 * the other columns of its tab. The panel pads it with blank rows down to its height.
 */
class QuoteMatrixPage extends TablePage
{
    /** The color of the panel around and between the columns. */
    static final Color BACKGROUND = Color.BLACK;

    /** The type of a ticker entry that holds a text line, as the builder writes messages. */
    private static final int TEXT_ENTRY = 5;

    private final QuoteMatrixTab tab;
    private final int id;

    QuoteMatrixPage(QuoteMatrixTab tab, int id, Layout layout)
    {
        // The columns must exist before super runs, so a static helper builds them; the layout is
        // set afterwards.
        super(columnsOf(layout));
        this.tab = tab;
        this.id = id;
        setLayout(layout);
    }

    /** The columns the layout shows, in its order. */
    private static TableColumnList columnsOf(Layout layout)
    {
        TableColumnList list = new TableColumnList();
        if (layout != null) {
            for (Iterator it = layout.getColumns().iterator(); it.hasNext();) {
                IColumn column = (IColumn)it.next();
                // Hidden columns are left out; a null layout gives no columns at all.
                if (column.shown())
                    list.add(column);
            }
        }
        return list;
    }

    int getId()
    {
        return id;
    }

    QuoteMatrixTab getTab()
    {
        return tab;
    }

    /** Appends a blank row; notify tells the table at once. */
    void addRow(boolean notify)
    {
        // An index of -1 appends; the returned index is the one reported in the event.
        int index = insertRow(-1, new Row());
        // Without notify the caller fires the event itself, for example once after adding many
        // rows.
        if (notify)
            fireTableRowsInserted(index, index);
    }

    /**
     * Writes one ticker entry per row, in the forms the builder reads: a blank row as the blank
     * entry, a header as a text entry, a contract as its symbol, the matrix name and its contract
     * id.
     */
    void exportEntries(ArTickerEntry entries)
    {
        for (Iterator it = getRows().iterator(); it.hasNext();) {
            Row row = (Row)it.next();
            // An unused row is written as the blank entry, so the positions of the later rows
            // hold.
            if (!row.isInUse()) {
                entries.add(QuoteMatrixBuilder.blankTickerEntry());
                continue;
            }
            TickerEntry entry = new TickerEntry();
            Instrument2 instrument = row.getInstrument();
            // A header, or a row without a contract, is written as a text entry holding its
            // description.
            if (row.isHeader() || instrument == null) {
                entry.setType(TEXT_ENTRY);
                entry.setText(row.getDescription());
            }
            else {
                // Three sets in this order, symbol, matrix name and contract id, make the form the
                // builder reads.
                entry.set(instrument.getSymbol());
                entry.set(tab.getMatrixName());
                entry.set(instrument.getConid());
            }
            entries.add(entry);
        }
    }
}
