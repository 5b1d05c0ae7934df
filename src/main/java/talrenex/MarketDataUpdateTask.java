package talrenex;

import jclient.Instrument2;

/**
 * Shows a position row's new market data: its name is built again (with the instrument's
 * description, where one came) and its owner's row is told.
 */
class MarketDataUpdateTask implements Runnable
{
    private final ContractPositionRow row;
    private final String ticker;
    private final Instrument2 instrument;

    MarketDataUpdateTask(ContractPositionRow row, String ticker, Instrument2 instrument)
    {
        this.row = row;
        this.ticker = ticker;
        this.instrument = instrument;
    }

    public void run()
    {
        // The name is rebuilt first, because the owner re-sorts its rows by name when told.
        row.resetDisplayName();
        PositionRowOwner owner = row.getPositionRowOwner();
        // A row not yet given an owner is only renamed.
        if (owner != null)
        {
            owner.rowUpdated(row);
        }
    }
}
