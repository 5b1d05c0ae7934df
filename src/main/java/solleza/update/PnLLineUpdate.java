/*
 * Adds profit and loss to a series for each graph update. The profit and loss is for the source's
 * contract and the current account, and is computed at the price the source's price view gives for
 * TopView.REGULAR.
 */
package solleza.update;

import solleza.ChartGraph;
import solleza.freechartbridge.ChartSeries;

import jalrotor.defaults.AccountSpec;

import jclient.TopView;
import jclient.ClientContext;
import jclient.MarketDataSource;

import jutils.Log;

public class PnLLineUpdate extends QuoteLineUpdate
{
    public PnLLineUpdate(ChartGraph recipient, MarketDataSource source, ChartSeries series)
    {
        super(recipient, source, series);
    }

    @Override
    protected void updateSeries(GraphUpdate update)
    {
        AccountSpec spec = ClientContext.get().getAccountSpec();
        // When the current account spec has an empty account, a spec built from the default
        // account is used instead.
        if (Log.isEmpty(spec.getAccount()))
            spec = new AccountSpec(ClientContext.get().getDefaultAccount());

        double pl = ClientContext.get().getPnlProvider().getPnl(spec, source.getContract().getContractId(), source.getContract().getExchange())
                .compute(source.getPriceView().getPrice(TopView.REGULAR), false);
        // There is no suspension or missing-quote check here, so every call adds a value, marked
        // new when the update is flagged or the series reports it as new.
        series.addValue(update.getStart(), pl, update.isFlag() || series.isNewPoint(update.getStart(), pl));
    }

    @Override
    public String toString()
    {
        return "PnLLineUpdate[" + series.getKey() + "]";
    }
}
