/*
 * Ticker column showing the price of each row's underlying instrument, taken from that
 * underlying's ticker data for the row's view. The tooltip builds an HTML line of localized Bid,
 * Ask and Last labels, each followed by the underlying quote's bold value.
 */
package jcolumn;

import java.awt.event.MouseEvent;

import feature.market.MarketQuote;

import jclient.Instrument2;
import jclient.Row;
import jclient.TickerData;

import ji18n.Language;

import jtable.basic.TableView;

public class UnderlyingPriceColumn extends TickerColumn {
    public UnderlyingPriceColumn() {
        super(954,
                1108, ColumnGroups.PRICES, ColumnGroups.OPTIONS);
        m_alignment = 4;
        tooltip = Language.get("UnderlyingPrice_Tip");
        headerText = Language.get("Underlying_Price");
    }

    @Override
    public Object getValue(Row r) {
        Instrument2 inst = r.getInstrument();
        // Returns null for an empty or missing instrument, an instrument without an underlying, or
        // an underlying with no ticker data for this view.
        if (Instrument2.isEmpty(inst)) {
            return null;
        }

        inst = inst.getUnderlying();
        if (inst == null) {
            return null;
        }

        TickerData tickerData = inst.getTickerData();

        // hasData is checked first so getData is only read for a view that has data.
        if (!tickerData.hasData(r.getView())) {
            return null;
        }

        return inst.getTickerData().getData(r.getView()).getValue();
    }

    @Override
    public String getTooltip(TableView tableView, Object param, MouseEvent event) {
        Row row = (Row) param;
        Instrument2 inst = row.getInstrument();
        if (Instrument2.isEmpty(inst)) {
            return null;
        }
        inst = row.getInstrument().getUnderlying();
        if (inst == null) {
            return null;
        }

        // Values are inserted with %s, so each quote value appears as its string form, for example
        // "Bid <b>value</b> &nbsp; Ask <b>value</b> &nbsp; Last <b>value</b>".
        MarketQuote quote = inst.getQuote(row.getView());
        return String.format("<html>%s <b>%s</b> &nbsp; %s <b>%s</b> &nbsp; %s <b>%s</b></html>",
                Language.get("Bid"),
                quote.getBid(),
                Language.get("Ask"),
                quote.getAsk(),
                Language.get("Last"),
                quote.getLast());
    }

}
