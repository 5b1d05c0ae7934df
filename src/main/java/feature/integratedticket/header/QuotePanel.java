/*
 * Shows one table row with the quote of the ticket's current contract, read live from that
 * contract's market data. setContract stops the data for the previous contract and starts it for
 * the new one. A half-second Swing timer then repaints the row, because the model reads its values
 * on every paint rather than on data events. suspend and resume gate only the timer, while destroy
 * also stops the data. Instrument2.NONE stands for no contract and gives zero rows.
 */
package feature.integratedticket.header;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.AbstractTableModel;

import ji18n.Language;

import jclient.Instrument2;
import jclient.MarketData;
import jclient.MarketRecord;
import jclient.record.SnapshotMarketData;

import trader.common.quote.QuoteTable;

/**
 * The quote of the ticket's contract in one row: symbol, bid, ask, last and volume, read from the
 * contract's market data while the panel is not suspended.
 */
public class QuotePanel extends JPanel {
    /**
     * COLUMNS and FIELDS are parallel arrays, so a column added to one needs its entry in the
     * other; column 0 takes null because it shows the symbol.
     */
    private static final String[] COLUMNS = { "Symbol", "Bid_Size", "Bid", "Ask", "Ask_Size", "Last", "Volume" };
    private static final SnapshotMarketData[] FIELDS = { null, SnapshotMarketData.BID_SIZE, SnapshotMarketData.BID,
            SnapshotMarketData.ASK, SnapshotMarketData.ASK_SIZE, SnapshotMarketData.LAST_PRICE, SnapshotMarketData.VOLUME };

    private final QuoteModel model = new QuoteModel();
    private final PinkQuoteTable table = new PinkQuoteTable();
    /**
     * Polls by firing an update for row 0 alone, which makes the table re-read every cell through
     * getValueAt.
     */
    private final javax.swing.Timer refresher = new javax.swing.Timer(500, e -> model.fireTableRowsUpdated(0, 0));
    private Instrument2 contract = Instrument2.NONE;

    QuotePanel() {
        super(new BorderLayout());
        table.setModel(model);
        JScrollPane scroll = new JScrollPane(table);
        // Fits the column header plus the single row; with a row height of 16 this gives 16*2+6 =
        // 38 pixels.
        scroll.setPreferredSize(new java.awt.Dimension(400, table.getRowHeight() * 2 + 6));
        add(scroll, BorderLayout.CENTER);
    }

    public PinkQuoteTable getTable() {
        return table;
    }

    /** Shows the contract's quote: its market data is asked for, the former contract's let go. */
    void setContract(Instrument2 instrument) {
        // Runs before the field is replaced so the old contract's feed is released; on the first
        // call this is NONE.
        contract.getMarketData().stop(this);
        contract = instrument == null ? Instrument2.NONE : instrument;
        if (contract.isValid()) {
            contract.getMarketData().start(this, 250);
            refresher.start();
        } else {
            refresher.stop();
        }
        // A full data change is needed because the row count can switch between 0 and 1.
        model.fireTableDataChanged();
    }

    void suspend() {
        refresher.stop();
    }

    void resume() {
        // Restarts nothing for an empty panel, so no timer ticks with no contract.
        if (contract.isValid()) {
            refresher.start();
        }
    }

    void destroy() {
        refresher.stop();
        contract.getMarketData().stop(this);
    }

    private class QuoteModel extends AbstractTableModel {
        public int getRowCount() {
            return contract.isValid() ? 1 : 0;
        }

        public int getColumnCount() {
            return COLUMNS.length;
        }

        public String getColumnName(int column) {
            return Language.get(COLUMNS[column]);
        }

        public Object getValueAt(int row, int column) {
            if (column == 0) {
                return contract.getSymbol();
            }
            MarketData data = contract.getMarketData();
            // Column 2, for example, reads BID; values the record marks invalid show as an empty
            // cell.
            double value = data.get(FIELDS[column]);
            if (!MarketRecord.isValid(value)) {
                return "";
            }
            // Prices stay Double, while sizes and volume are truncated to Long, so a volume of
            // 1234.0 shows as 1234.
            return FIELDS[column] == SnapshotMarketData.BID || FIELDS[column] == SnapshotMarketData.ASK
                    || FIELDS[column] == SnapshotMarketData.LAST_PRICE ? (Object) Double.valueOf(value) : (Object) Long.valueOf((long) value);
        }
    }

    /** The quote table in pink mode draws pink grid lines, always shown. */
    public static class PinkQuoteTable extends QuoteTable {
        public void goPink(boolean enable) {
            setGridColor(enable ? jtable.basic.PinkTable.PINK_GRID_COLOR : javax.swing.UIManager.getColor("Table.gridColor"));
            // Grid lines show when pink is on or they are enabled globally; turning pink off
            // restores the look-and-feel grid colour.
            jtable.basic.TableGridLines.setGridLinesEnabled(this, enable || jtable.basic.TableGridLines.gridLinesEnabled());
        }
    }
}
