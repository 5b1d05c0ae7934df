/*
 * Data row that keeps, beside its schema and data, the quote instrument it stands for, fixed at
 * construction and read back through getQuote.
 */
package trader.option.gui;

import jclient.Instrument2;

import jtable.row.RowSchema;

import trader.common.data.table.DataRow;
import trader.common.data.table.RowData;

/**
 * Data row that carries a quote instrument.
 */
public class QuoteDataRow extends DataRow {
    private final Instrument2 quote;

    public Instrument2 getQuote()
    {
        return this.quote;
    }

    public QuoteDataRow(RowSchema schema, RowData data, Instrument2 quote) {
        super(schema, data);
        // No null check is made, so the quote may be null.
        this.quote = quote;
    }
}
