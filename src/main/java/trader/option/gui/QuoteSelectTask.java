package trader.option.gui;

import jclient.Instrument2;
import jclient.InstrumentLink;
import jclient.TickerItem;

import feature.mdbuttons.MdButtonsUtilities;

/**
 * Task to handle quote selection.
 */
class QuoteSelectTask
    implements Runnable
{

    final OptionChainTable table;
    final TickerItem row;

    QuoteSelectTask( OptionChainTable table, TickerItem row) {
        this.table = table;
        this.row = row;
    }

    public void run()
    {
        Instrument2 i = row.instrument();
        // Rows that are unresolved, unlinked or not displayed are skipped.
        if (i == null || !i.isResolved() || row.instrument().link() == null ||
            !row.isDisplayed())
            return;

        InstrumentLink lnk = row.instrument().link();

        // bring the row to front when the link is current or tracked
        if ( lnk.isCurrent() || lnk.isTracked())
            table.selectRow( row);

        // add record to buttons feature
        MdButtonsUtilities.addRecord( row.instrument(), table);
    }
}
