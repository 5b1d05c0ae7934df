package com.ib.chart.charting.axis;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.SwingUtilities;

import org.jfree.chart.plot.XYPlot;
import org.jfree.data.Range;
import org.jfree.data.general.DatasetUtilities;
import org.jfree.ui.RectangleEdge;
import org.junit.jupiter.api.Test;

import com.ib.chart.ChartWindow;
import com.ib.chart.gui.SubChartPanel;

import jclient.ChartDialogs;
import jclient.Contract;
import jclient.ServerLogon;
import solleza.data.PeriodUnit;
import solleza.settings.TimePeriod;

/**
 * A chart window of a row's contract shows its bars on the contract's price axis and a trading day
 * time axis: the price axis is ranged to the bars, writes values in the contract's price format and
 * paints its price lines; the time axis holds the bars' times and labels a week's trading days.
 */
class PriceAxisTest {
    @Test
    void chartOfAContractHasItsPriceAxis() throws Exception {
        // Settings go to a fresh temporary directory, so none left by another run apply.
        System.setProperty("settings.dir", Files.createTempDirectory("priceaxis").toString());
        try (ServerLogon logon = new ServerLogon("bob")) {
            logon.connect();
            Contract ibm = new Contract(8314, "IBM", "SMART", "USD", "STK", null);
            SwingUtilities.invokeAndWait(() -> ChartDialogs.INSTANCE.newChart(null, 0, new Contract[] {ibm}));
            ChartWindow window = null;
            // The last showing chart window is taken; with none, the next line fails on null.
            for (Frame frame : Frame.getFrames()) {
                if (frame instanceof ChartWindow && frame.isShowing()) {
                    window = (ChartWindow) frame;
                }
            }
            SubChartPanel chart = (SubChartPanel) window.getPanels().get(0);
            AtomicBoolean loaded = new AtomicBoolean();
            // Waits up to 100 × 100 ms, reading the model on the event thread.
            for (int i = 0; i < 100 && !loaded.get(); i++) {
                Thread.sleep(100);
                SwingUtilities.invokeAndWait(() -> loaded.set(chart.getDataModel().hasData() && !chart.getDataModel().isLoading()));
            }
            assertTrue(loaded.get(), "no bars reached the chart");
            SwingUtilities.invokeAndWait(() -> {
                XYPlot plot = chart.getController().getPlotPanel().getPlot();
                assertTrue(plot.getRangeAxis() instanceof PriceAxis, String.valueOf(plot.getRangeAxis()));
                PriceAxis axis = (PriceAxis) plot.getRangeAxis();
                // drawing the chart lays the axis out and paints its price lines
                chart.getController().getPlotPanel().getChart().createBufferedImage(600, 400);
                // Compared after the draw; the axis may be padded beyond the bars but must hold
                // them.
                Range bars = DatasetUtilities.findRangeBounds(plot.getDataset(0), true);
                assertTrue(axis.getLowerBound() <= bars.getLowerBound() && axis.getUpperBound() >= bars.getUpperBound(),
                        axis.getRange() + " does not hold the bars " + bars);
                // Same text for the same number rather than a fixed string, so any price format
                // passes.
                assertEquals(ibm.getPriceFormat().format(123.4), axis.getNumberFormat().format(123.4));
                // the time axis steps through the trading days and holds the bars' times
                assertTrue(plot.getDomainAxis() instanceof TradingDayAxis, String.valueOf(plot.getDomainAxis()));
                Range times = DatasetUtilities.findDomainBounds(plot.getDataset(0));
                assertTrue(plot.getDomainAxis().getLowerBound() <= times.getLowerBound() && plot.getDomainAxis().getUpperBound() >= times.getUpperBound(),
                        plot.getDomainAxis().getRange() + " does not hold the bars' times " + times);
            });
            // a week of bars: the time axis writes a label a trading day
            SwingUtilities.invokeAndWait(() -> {
                chart.getChartSettings().setTimePeriod(TimePeriod.of(1, PeriodUnit.WEEK));
                chart.restartChart();
            });
            // Cleared so the wait sees the reload, not the first load's state.
            loaded.set(false);
            for (int i = 0; i < 100 && !loaded.get(); i++) {
                Thread.sleep(100);
                SwingUtilities.invokeAndWait(() -> loaded.set(chart.getDataModel().hasData() && !chart.getDataModel().isLoading()));
            }
            SwingUtilities.invokeAndWait(() -> {
                TradingDayAxis axis = (TradingDayAxis) chart.getController().getPlotPanel().getPlot().getDomainAxis();
                BufferedImage image = chart.getController().getPlotPanel().getChart().createBufferedImage(600, 400);
                // A 600 by 350 area on the bottom edge; the 600 by 400 image only supplies the
                // graphics.
                List ticks = axis.refreshTicksHorizontal(image.createGraphics(), new Rectangle2D.Double(0, 0, 600, 350), RectangleEdge.BOTTOM);
                // At least seven labels across a week's bars.
                assertTrue(ticks.size() >= 7, ticks.size() + " labels on a week's time axis");
            });
            window.dispose();
        }
    }
}
