/*
 * Wires a mid-price line and a bid/ask pair of lines to one instrument's market data through an
 * Updater. It then feeds consecutive five-second GraphUpdate windows while the quote is filled in
 * field by field. Each update appends one point per series at the next index, null when the quote
 * cannot yet give a value. After setLiveUpdates(false), no further points are appended.
 */
package solleza.update;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Date;

import org.junit.jupiter.api.Test;

import belvalio.chart.TwsGraphSettings;
import jclient.Instrument2;
import jclient.MarketData;
import jclient.record.SnapshotMarketData;
import solleza.ChartGraph;
import solleza.freechartbridge.ChartSeries;

class QuoteLineUpdateTest {

    /** The live mid and bid/ask lines of a chart follow the instrument's quote at each update, with gaps while it has none, until the graph stops its live updates */
    @Test
    void liveLinesFollowTheQuote() {
        MarketData quote = new Instrument2(8314, "IBM", "SMART", "USD", "STK", "").getMarketData();
        ChartGraph graph = new ChartGraph(1, new TwsGraphSettings(), true, 5);
        ChartSeries mid = new ChartSeries("mid");
        ChartSeries bid = new ChartSeries("bid");
        ChartSeries ask = new ChartSeries("ask");
        Updater updater = new Updater();
        updater.addObserver(new MidLineUpdate(graph, quote, mid));
        updater.addObserver(new TwoSeriesLineUpdate(graph, quote, bid, ask));

        // No quote fields are set yet, so index 0 of each series holds null.
        updater.processUpdate(new GraphUpdate(new Date(0), new Date(5000), GraphUpdate.UPDATE));
        assertNull(mid.getValue(0));
        assertNull(ask.getValue(0));

        quote.update(SnapshotMarketData.BID, 10.00);
        quote.update(SnapshotMarketData.ASK, 10.50);
        quote.update(SnapshotMarketData.BID_SIZE, 100);
        // The bid and its size are set but the ask has no size, so the bid line gets 10.00 while
        // the mid and ask stay null.
        updater.processUpdate(new GraphUpdate(new Date(5000), new Date(10000), GraphUpdate.UPDATE));
        assertNull(mid.getValue(1), "the ask has no size yet");
        assertEquals(10.00, bid.getValue(1).doubleValue());
        assertNull(ask.getValue(1));

        quote.update(SnapshotMarketData.ASK_SIZE, 200);
        updater.processUpdate(new GraphUpdate(new Date(10000), new Date(15000), GraphUpdate.UPDATE));
        // Both sides are priced and sized, so mid = (10.00 + 10.50) / 2 = 10.25.
        assertEquals(10.25, mid.getValue(2).doubleValue());
        assertEquals(10.50, ask.getValue(2).doubleValue());

        graph.setLiveUpdates(false);
        updater.processUpdate(new GraphUpdate(new Date(15000), new Date(20000), GraphUpdate.UPDATE));
        // The counts stay at 3, so the fourth update added nothing once live updates stopped.
        assertEquals(3, mid.getItemCount());
        assertEquals(3, bid.getItemCount());
    }
}
