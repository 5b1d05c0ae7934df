/*
 * Drives a chart window end to end over a logged-on session. The test opens a chart for one
 * contract on the Swing thread and finds the showing ChartWindow. It then polls the first
 * sub-chart's data model until its first series holds one bar more than a day of five-minute bars.
 * Next it checks the last bar's period and OHLC shape and picks a two-day period in the window's
 * period combo box. After the reload it compares the count of live-bar threads with the count
 * taken before the pick.
 */
package solleza.update;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import org.jfree.data.time.ohlc.OHLCItem;
import org.jfree.data.time.ohlc.OHLCSeries;
import org.junit.jupiter.api.Test;

import com.ib.chart.ChartWindow;
import com.ib.chart.gui.SubChartPanel;

import jclient.ChartDialogs;
import jclient.Contract;
import jclient.ServerLogon;
import solleza.data.PeriodUnit;
import solleza.settings.TimePeriod;

/**
 * A chart's query asks for live data too: the stand-in's ticker id subscribes the chart to the
 * ticker's five-second bars, which the bar router reads from their packed form and the chart's data
 * model turns into the bar of the current five minutes after the day's bars. A period picked asks
 * for the bars once, the earlier subscription cancelled.
 */
class LiveBarsTest {
    @Test
    void liveBarsExtendTheChart() throws Exception {
        try (ServerLogon logon = new ServerLogon("bob")) {
            logon.connect();
            Contract ibm = new Contract(8314, "IBM", "SMART", "USD", "STK", null);
            long asked = System.currentTimeMillis();
            // invokeAndWait makes sure the window exists before Frame.getFrames is scanned.
            SwingUtilities.invokeAndWait(() -> ChartDialogs.INSTANCE.newChart(null, 0, new Contract[] {ibm}));
            ChartWindow window = null;
            // The last showing ChartWindow wins; if none shows, window stays null and the next
            // line throws.
            for (Frame frame : Frame.getFrames()) {
                if (frame instanceof ChartWindow && frame.isShowing()) {
                    window = (ChartWindow) frame;
                }
            }
            SubChartPanel chart = (SubChartPanel) window.getPanels().get(0);
            AtomicInteger bars = new AtomicInteger();
            // Polls every 100 ms for up to 150 rounds (15 s) and stops once the count passes 24 *
            // 12 = 288, the five-minute bars in 24 hours. The dataset is read on the event thread,
            // and an empty dataset counts as zero.
            for (int i = 0; i < 150 && bars.get() <= 24 * 12; i++) {
                Thread.sleep(100);
                SwingUtilities.invokeAndWait(() -> bars.set(chart.getDataModel().getDataset().getSeriesCount() == 0 ? 0
                        : chart.getDataModel().getDataset().getSeries(0).getItemCount()));
            }
            // Exactly 289 bars: the 288 historical bars plus one live bar appended after them.
            assertEquals(24 * 12 + 1, bars.get(), "no live bar reached the chart");
            OHLCSeries series = chart.getDataModel().getDataset().getSeries(0);
            OHLCItem live = (OHLCItem) series.getDataItem(series.getItemCount() - 1);
            // The live bar starts on a five-minute boundary (300_000 ms), no earlier than the
            // boundary at or before the request time. For example, asked = 1_000_450_000 gives
            // 1_000_450_000 % 300_000 = 250_000, so the floor is 1_000_200_000.
            assertEquals(0, live.getPeriod().getFirstMillisecond() % 300_000);
            assertTrue(live.getPeriod().getFirstMillisecond() >= asked - asked % 300_000);
            assertTrue(live.getPeriod().getFirstMillisecond() <= System.currentTimeMillis());
            assertTrue(live.getHighValue() >= Math.max(live.getOpenValue(), live.getCloseValue()));
            assertTrue(live.getLowValue() <= Math.min(live.getOpenValue(), live.getCloseValue()));
            // a period picked loads the bars once: the stand-in streams one live subscription for the chart, as before
            long streams = liveStreams();
            // Effectively final copy, so the lambda below can capture the window.
            ChartWindow shown = window;
            SwingUtilities.invokeAndWait(() -> periods(shown).setSelectedItem(TimePeriod.of(2, PeriodUnit.DAY)));
            AtomicBoolean loaded = new AtomicBoolean();
            // Waits up to 10 s for the model to have data and not be loading.
            for (int i = 0; i < 100 && !loaded.get(); i++) {
                Thread.sleep(100);
                SwingUtilities.invokeAndWait(() -> loaded.set(chart.getDataModel().hasData() && !chart.getDataModel().isLoading()));
            }
            // The extra half second gives any further subscription thread time to start before the
            // threads are counted again.
            Thread.sleep(500);
            assertTrue(liveStreams() <= streams, liveStreams() + " live bar streams, " + streams + " before the pick");
            window.dispose();
        }
    }

    /**
     * Counts live threads named StubBars; the test uses that count as its measure of open live-bar
     * subscriptions.
     */
    private static long liveStreams() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().equals("StubBars") && t.isAlive()).count();
    }

    /**
     * Depth-first search for the first combo box whose first item is a TimePeriod, which tells the
     * period picker apart from other combo boxes; returns null if none is found.
     */
    private static JComboBox periods(Container parent) {
        for (Component c : parent.getComponents()) {
            if (c instanceof JComboBox && ((JComboBox) c).getItemAt(0) instanceof TimePeriod) {
                return (JComboBox) c;
            }
            JComboBox box = c instanceof Container ? periods((Container) c) : null;
            if (box != null) {
                return box;
            }
        }
        return null;
    }
}
