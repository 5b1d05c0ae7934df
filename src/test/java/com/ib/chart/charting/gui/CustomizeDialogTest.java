/*
 * Opens a chart window for one contract and waits for its bars. Then, on the event thread, it
 * builds the customize dialog, picks hourly bars in the first graph row and runs the
 * save-and-close listener. waitForBars is called before the dialog opens and again after the
 * change, so each check sees a finished load.
 */
package com.ib.chart.charting.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.ib.chart.ChartWindow;
import com.ib.chart.gui.SubChartPanel;

import jclient.ChartDialogs;
import jclient.Contract;
import jclient.ServerLogon;

import solleza.settings.BarSizes;

/**
 * A chart's customize dialog (its toolbar's Customize button) lists the chart's graphs; a new bar
 * size picked for a graph and OK load the chart again in bars of that size.
 */
class CustomizeDialogTest {
    @Test
    void newBarSizeOfAGraphReloadsTheChart() throws Exception {
        // Points settings.dir at a new temporary directory for this run.
        System.setProperty("settings.dir", Files.createTempDirectory("customize").toString());
        try (ServerLogon logon = new ServerLogon("bob")) {
            logon.connect();
            Contract ibm = new Contract(8314, "IBM", "SMART", "USD", "STK", null);
            SwingUtilities.invokeAndWait(() -> ChartDialogs.INSTANCE.newChart(null, 0, new Contract[] {ibm}));
            ChartWindow window = null;
            // The last showing ChartWindow among all frames is taken as the new chart.
            for (Frame frame : Frame.getFrames()) {
                if (frame instanceof ChartWindow && frame.isShowing()) {
                    window = (ChartWindow) frame;
                }
            }
            SubChartPanel chart = (SubChartPanel) window.getPanels().get(0);
            waitForBars(chart);
            // The lambda needs an effectively final copy, because window is reassigned in the
            // loop.
            ChartWindow owner = window;
            SwingUtilities.invokeAndWait(() -> {
                CustomizeDialog dialog = new CustomizeDialog(owner, chart);
                ComboCustomizePanel graphs = (ComboCustomizePanel) dialog.getTabs().get(0);
                ComboRow row = (ComboRow) graphs.getItems().get(0);
                row.combo.setSelectedItem(BarSizes.HOURLY);
                assertTrue(graphs.hasChanges());
                // Called directly with a null event, as pressing OK would.
                new SaveAndCloseListener(dialog).actionPerformed(null);
                // The new bar size is already in the chart's settings when the listener returns,
                // before any bars reload.
                assertEquals(BarSizes.HOURLY, chart.getChartSettings().getPrimaryGraph().getBarSize());
            });
            waitForBars(chart);
            int bars = chart.getDataModel().getDataset().getSeries(0).getItemCount();
            // A day of hourly bars is 24, and 25 allows for one bar more.
            assertTrue(bars == 24 || bars == 25, bars + " hourly bars");
            window.dispose();
        }
    }

    /**
     * Polls up to 100 times, 100 ms apart (about 10 seconds). Each poll reads the data model on
     * the event thread until it has data and is not loading, and the test fails if that never
     * happens.
     */
    private static void waitForBars(SubChartPanel chart) throws Exception {
        AtomicBoolean loaded = new AtomicBoolean();
        for (int i = 0; i < 100 && !loaded.get(); i++) {
            Thread.sleep(100);
            SwingUtilities.invokeAndWait(() -> loaded.set(chart.getDataModel().hasData() && !chart.getDataModel().isLoading()));
        }
        assertTrue(loaded.get(), "no bars reached the chart");
    }
}
