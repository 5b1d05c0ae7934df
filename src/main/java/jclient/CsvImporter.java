package jclient;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import jsecdef.SecDefListener;
import jsecdef.SecDefResponse;

import trader.rebalance.portfolio.PortfolioRowTableModel;

/**
 * Reads contracts into the rebalance table from a comma separated file: each line a symbol and,
 * optionally, its value; a header line, whose second field is no number, is passed over. Each
 * symbol is looked up and joins the table with its value.
 */
public class CsvImporter {
    public void importFile(String filename, final PortfolioRowTableModel model) throws IOException {
        BufferedReader in = new BufferedReader(new FileReader(filename));
        try {
            String line;
            while ((line = in.readLine()) != null) {
                String[] fields = line.split(",");
                // Quotes around the symbol are dropped, so "ABC" in quotes and ABC look up the
                // same contract.
                String symbol = fields[0].replace("\"", "").trim();
                if (symbol.length() == 0) {
                    continue;
                }
                final double value;
                try {
                    // A missing or blank second field gives NaN and the line is still imported. A
                    // field that is no number marks a header line, which is passed over.
                    value = fields.length > 1 && fields[1].trim().length() > 0 ? Double.parseDouble(fields[1].trim()) : Double.NaN;
                } catch (NumberFormatException header) {
                    continue;
                }
                // The lookup answers later, so the final value travels with the listener. A symbol
                // with no definitions adds no row.
                SelectorPopupMenu.lookup(symbol, new SecDefListener() {
                    public void process(SecDefResponse response, ClientContext context, TradeComponent component) {
                        if (!response.getSecDefs().isEmpty()) {
                            model.updateFromSecDef(response, value);
                        }
                    }
                }, null);
            }
        } finally {
            in.close();
        }
    }
}
