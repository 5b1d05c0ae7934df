/*
 * Ticker row for a chain table's instrument that reports kind 2 and a span count of 6, and builds
 * its cells right after the base initialization.
 */
package trader.option.gui;

import jclient.Instrument2;
import jclient.TickerItem;

import trader.common.data.table.RowModel;

/**
 * Ticker row built for a chain table's instrument.
 */
public class ChainRow
    extends TickerItem
{
    @Override
    public int getKind() {
        return 2;
    }

    public int getSpanCount() {
        return 6;
    }

    private ChainRow( RowModel model) {
        super( model);
    }

    public ChainRow( RowModel model, Instrument2 quote) {
        // The private constructor only passes the model on; this one also sets the row's
        // instrument.
        this( model);
        setInstrument( quote);
    }


    @Override
    public void initialize()
    {
        super.initialize();
        initCells();
    }

}
