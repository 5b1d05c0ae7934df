package com.ib.chart.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.Frame;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.ib.chart.ChartWindow;

import jclient.ChartDialogs;
import jclient.Contract;
import jclient.ServerLogon;

/**
 * A chart window of two contracts, as New Chart opens it: its panel gives the header to the
 * active chart of the tiled window, and the window's title and status line follow the chart the
 * user selects.
 */
class ChartWindowPanelTest {
    @Test
    void titleAndFooterFollowTheSelectedChart() throws Exception {
        try (ServerLogon logon = new ServerLogon("carl")) {
            logon.connect();
            Contract ibm = new Contract(8314, "IBM", "SMART", "USD", "STK", null);
            Contract msft = new Contract(272093, "MSFT", "SMART", "USD", "STK", null);
            SwingUtilities.invokeAndWait(() -> ChartDialogs.INSTANCE.newChart(null, 0, new Contract[] {ibm, msft}));
            ChartWindow window = null;
            for (Frame frame : Frame.getFrames()) {
                if (frame instanceof ChartWindow && frame.isShowing()) {
                    window = (ChartWindow) frame;
                }
            }
            ChartWindow shown = window;
            ChartPanel3 second = (ChartPanel3) window.getPanels().get(1);
            SwingUtilities.invokeAndWait(() -> {
                assertEquals("IBM - Chart", shown.getTitle());
                shown.selectChart(second);
            });
            SwingUtilities.invokeAndWait(() -> {
                assertEquals("MSFT - Chart", shown.getTitle());
                assertEquals(second.getPeriodText(), shown.getFooter().getText());
                // the tiled window's header sits on the selected chart
                assertSame(second, shown.getChartHeader().getComponent().getParent().getParent());
            });
            window.dispose();
        }
    }
}
