/*
 * Runnable that finds the chain table row whose instrument is the very same object as the link
 * source's instrument and selects it; if no row matches, nothing happens.
 */
package trader.option.gui;

import jclient.Instrument2;
import jclient.InstrumentLink;
import jclient.LinkSource;
import jclient.Row;

import trader.option.data.OptionTable;

/**
 * Selects the table row whose instrument matches the given link's instrument.
 */
class SelectRowTask
    implements Runnable
{
    final trader.option.gui.OptionChainTable table;
    final LinkSource source;

    SelectRowTask( trader.option.gui.OptionChainTable table, LinkSource source) {
        this.table = table;
        this.source = source;
    }

    public void run()
    {
        // The source must be an InstrumentLink and the table model an OptionTable, or these casts
        // throw ClassCastException.
        Instrument2 i = ((InstrumentLink) source).instrument();
        // QuoteRowFilter compares by reference, so an equal but distinct instrument does not
        // match.
        Row row = ((OptionTable) table.getModel()).findRow( new trader.option.gui.QuoteRowFilter( this, i));
        if (row != null) {
            table.selectRow( row);
        }
    }
}
