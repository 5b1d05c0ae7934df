package trader.option.data;

import jclient.Instrument2;

import trader.common.data.table.TableRow;

/**
 * The registered row of an instrument a chain table follows, such as a combo's underlying.
 */
class InstrumentRowLocator extends TableRow {
    InstrumentRowLocator(OptionTable table, Instrument2 instrument) {
        // This adds no state; the row is what TableRow makes of this table and instrument.
        super(table, instrument, 1);
    }
}
