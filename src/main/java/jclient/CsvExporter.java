package jclient;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import trader.common.data.table.RowTableModel;

/**
 * Writes the rows of a table to a comma separated file: a header line of the column names, then
 * each row that shows a contract, its symbol and its target value (rebalance rows; empty when none) first,
 * as CsvImporter reads them back.
 */
public class CsvExporter {
    private final ClientContext context;

    public CsvExporter(ClientContext context) {
        this.context = context;
    }

    /** Writes the file and tells how many rows went into it. */
    public String exportFile(String path, RowTableModel model) throws IOException {
        int written = 0;
        PrintWriter out = new PrintWriter(new FileWriter(path));
        try {
            // Symbol and Value lead each line ahead of the table's own columns, the two fields
            // CsvImporter reads.
            StringBuffer header = new StringBuffer("Symbol,Value");
            for (int c = 0; c < model.getColumnCount(); c++) {
                header.append(',').append(quote(model.getColumnName(c)));
            }
            out.println(header);
            for (int r = 0; r < model.getRowCount(); r++) {
                Row row = model.getRow(r);
                // Rows without a contract are skipped and not counted in the total.
                if (row == null || row.getInstrument() == null) {
                    continue;
                }
                StringBuffer line = new StringBuffer(quote(row.getSymbol())).append(',');
                // Value is left empty for rows that are not portfolio rows and for NaN values, and
                // CsvImporter reads an empty value back as NaN.
                if (row instanceof trader.rebalance.portfolio.PortfolioRow && !Double.isNaN(((trader.rebalance.portfolio.PortfolioRow) row).getValue())) {
                    line.append(((trader.rebalance.portfolio.PortfolioRow) row).getValue());
                }
                for (int c = 0; c < model.getColumnCount(); c++) {
                    Object value = model.getValueAt(r, c);
                    line.append(',').append(value == null ? "" : quote(value.toString()));
                }
                out.println(line);
                written++;
            }
        } finally {
            out.close();
        }
        // PrintWriter swallows write errors, so they only come to light through checkError, here
        // after close has flushed.
        if (out.checkError()) {
            throw new IOException("cannot write " + path);
        }
        jutils.Log.info("Exported " + written + " rows for " + context.getAccountCode() + " to " + path);
        return written + " rows exported to " + path;
    }

    private static String quote(String text) {
        // A field with a comma or a quote is wrapped in quotes with inner quotes doubled: a,"b
        // becomes "a,""b".
        return text.indexOf(',') >= 0 || text.indexOf('"') >= 0 ? '"' + text.replace("\"", "\"\"") + '"' : text;
    }
}
