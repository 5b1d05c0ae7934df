package com.ib.chart.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.ib.chart.ChartWindow;

import jclient.ChartDialogs;
import jclient.Contract;
import jclient.ServerLogon;
import solleza.data.PeriodUnit;
import solleza.settings.TimePeriod;

/**
 * A chart window of two contracts, as New Chart opens it: its panel gives the header to the
 * active chart of the tiled window, and the window's title and status line follow the chart the
 * user selects, as do the contract editor and period pickers over it, and its status line the period picked.
 */
class ChartWindowPanelTest {
    @Test
    void titleAndFooterFollowTheSelectedChart() throws Exception {
        try (ServerLogon logon = new ServerLogon("carl")) {
            logon.connect();
            Contract ibm = new Contract(8314, "IBM", "SMART", "USD", "STK", null);
            Contract msft = new Contract(272093, "MSFT", "SMART", "USD", "STK", null);
            // invokeAndWait returns only after newChart has run on the event thread, so the frame
            // scan below can find the window it opened.
            SwingUtilities.invokeAndWait(() -> ChartDialogs.INSTANCE.newChart(null, 0, new Contract[] {ibm, msft}));
            ChartWindow window = null;
            // The loop does not stop at the first match, so the last showing ChartWindow in
            // Frame.getFrames() order wins.
            for (Frame frame : Frame.getFrames()) {
                if (frame instanceof ChartWindow && frame.isShowing()) {
                    window = (ChartWindow) frame;
                }
            }
            // This is an effectively final copy of the window, so the event-thread lambdas below
            // can use it.
            ChartWindow shown = window;
            SubChartPanel second = (SubChartPanel) window.getPanels().get(1);
            SwingUtilities.invokeAndWait(() -> {
                assertEquals("IBM - Chart", shown.getTitle());
                shown.selectChart(second);
            });
            SwingUtilities.invokeAndWait(() -> {
                assertEquals("MSFT - Chart", shown.getTitle());
                assertEquals(second.getPeriodText(), shown.getFooter().getText());
                // the tiled window's header sits on the selected chart
                assertSame(second, shown.getChartHeader().getComponent().getParent().getParent());
                // the period picker over the window is the selected chart's: the chart and the status line follow the period picked
                periods(shown).setSelectedItem(TimePeriod.of(1, PeriodUnit.WEEK));
            });
            // A one-element array lets the event-thread lambda hand back the footer text. The poll
            // lasts at most 50 × 100 ms = 5 s, and the assertion below fails if "1 W" never came.
            String[] footer = {""};
            for (int i = 0; i < 50 && !footer[0].equals("1 W"); i++) {
                Thread.sleep(100);
                SwingUtilities.invokeAndWait(() -> footer[0] = shown.getFooter().getText());
            }
            assertEquals("1 W", footer[0]);
            assertEquals("1 W", second.getPeriodText());
            // The first chart keeps its own "1 D": picking a period changes only the selected
            // chart.
            assertEquals("1 D", ((SubChartPanel) window.getPanels().get(0)).getPeriodText());
            window.dispose();
        }
    }

    /**
     * This is a depth-first search for the first combo whose item 0 is a TimePeriod. Empty combos
     * are skipped because getItemAt(0) gives null there. It returns null when no such combo
     * exists.
     */
    static JComboBox periods(Container parent) {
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
