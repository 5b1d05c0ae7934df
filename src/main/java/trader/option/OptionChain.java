package trader.option;

import jclient.Instrument2;

/**
 * The option chain a chain table shows: its window decides whether the table's rows are enabled,
 * and a row picked in the table is told to it.
 */
public interface OptionChain {
    /** the page the chain stands in; its rows are enabled only while it is active */
    OptionContext getWindow();

    /**
     * Called with the option that the picked row of the chain table stands for.
     */
    void onInstrumentSelected(Instrument2 instrument);
}
