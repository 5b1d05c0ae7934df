package com.ib.chart.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.jfree.chart.plot.XYPlot;
import org.junit.jupiter.api.Test;

import com.ib.chart.ChartWindow;
import com.ib.indicators.ma.MovingAvgIndicator;

import belvalio.chart.ChartSettingsFactory;
import belvalio.chart.ChartWindowSetting;
import belvalio.chart.TwsAxisMarker;
import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsMarkerDirection;
import cybezo.settings.ChartWindowConfig;
import jclient.ChartDialogs;
import jclient.ClientContext;
import jclient.Contract;
import jclient.Instrument2;
import jclient.ServerLogon;
import jclient.popup.QuoteInfoPanel;
import jxmlable.XmlGenerator;
import solleza.data.PeriodUnit;
import solleza.settings.BarSize;
import solleza.settings.BarSizes;
import solleza.settings.TimePeriod;

/**
 * Charts a page row's contract as its New Chart action does: a chart window opens with a chart of
 * the contract, which asks the server stand-in for the last day of five minute bars and shows them;
 * a symbol typed into its contract editor is charted in its place, its study computed anew, and
 * the chart's menu quotes it; one typed while Compare's second chart is selected is charted there.
 * A chart definition file opens the chart window it describes.
 */
class SubChartPanelTest {
    @Test
    void chartOfARowContractShowsItsBars() throws Exception {
        try (ServerLogon logon = new ServerLogon("bob")) {
            logon.connect();
            Contract ibm = new Contract(8314, "IBM", "SMART", "USD", "STK", null);
            SwingUtilities.invokeAndWait(() -> ChartDialogs.INSTANCE.newChart(null, 0, new Contract[] {ibm}));
            ChartWindow window = shownWindow();
            SubChartPanel chart = (SubChartPanel) window.getPanels().get(0);
            AtomicBoolean loaded = new AtomicBoolean(awaitBars(chart));
            assertTrue(loaded.get(), "no bars reached the chart");
            assertEquals("IBM", chart.getPresenter().getInstrument().getSymbol());
            // the day's bars, and the live bar of now when one came already
            int bars = chart.getDataModel().getDataset().getSeries(0).getItemCount();
            assertTrue(bars == 24 * 12 || bars == 24 * 12 + 1, bars + " bars");
            ChartWindow shown = window;
            XYPlot plot = chart.getController().getPlotPanel().getPlot();
            int study = plot.getDatasetCount();
            SwingUtilities.invokeAndWait(() -> shown.getActions().getAddStudyAction().actionPerformed(null));
            assertEquals("IBM", quoteLine(chart).split(" ")[0]);
            // a symbol typed into the contract editor over the one it shows, and Enter: the chart shows its bars
            SwingUtilities.invokeAndWait(() -> {
                JTextField field = contractField(shown);
                field.setText("msft");
                field.postActionEvent();
            });
            loaded.set(false);
            for (int i = 0; i < 100 && !loaded.get(); i++) {
                Thread.sleep(100);
                SwingUtilities.invokeAndWait(() -> loaded.set("MSFT".equals(chart.getPresenter().getInstrument().getSymbol())
                        && chart.getDataModel().hasData() && !chart.getDataModel().isLoading()));
            }
            assertEquals("MSFT", chart.getPresenter().getInstrument().getSymbol());
            assertTrue(loaded.get(), "no bars of the typed symbol reached the chart");
            // the chart's menu, built once, quotes the contract it shows now
            assertEquals("MSFT", quoteLine(chart).split(" ")[0]);
            // the study is the average of the new contract's bars
            SwingUtilities.invokeAndWait(() -> {
                assertEquals(new MovingAvgIndicator().calculate(plot.getDataset(0), 20).getYValue(0, 100), plot.getDataset(study).getYValue(0, 100));
                // Compare: a second chart, selected; the symbol typed over the window goes to it
                chart.onAddAnotherChart();
                shown.selectChart((SubChartPanel) shown.getPanels().get(1));
                JTextField field = contractField(shown);
                field.setText("aapl");
                field.postActionEvent();
            });
            SubChartPanel second = (SubChartPanel) window.getPanels().get(1);
            for (int i = 0; i < 100 && !"AAPL".equals(second.getPresenter().getInstrument().getSymbol()); i++) {
                Thread.sleep(100);
            }
            assertEquals("AAPL", second.getPresenter().getInstrument().getSymbol());
            assertEquals("MSFT", chart.getPresenter().getInstrument().getSymbol());
            window.dispose();
        }
    }

    @Test
    void chartDefinitionFileOpensItsChart() throws Exception {
        try (ServerLogon logon = new ServerLogon("bob")) {
            logon.connect();
            ClientContext context = ClientContext.getInstance();
            ChartWindowConfig config = context.getSettings().getChartSettings().getChartWindowConfig();
            ChartWindowSetting setup = new ChartWindowSetting(config);
            TwsChartSettings week = ChartSettingsFactory.create(Instrument2.NONE, config, 0);
            week.setTimePeriod(TimePeriod.of(1, PeriodUnit.WEEK));
            week.getPrimaryGraph().setBarSize(null);
            setup.addChart(week);
            ChartWindow window = open(setup, context);
            assertNotNull(window, "no chart window opened");
            SubChartPanel chart = (SubChartPanel) window.getPanels().get(0);
            assertEquals("1 W", chart.getPeriodText());
            // the file holds no bar size: the chart of a symbol typed in draws daily bars, which its picker shows
            ChartWindow shown = window;
            SwingUtilities.invokeAndWait(() -> {
                JTextField field = contractField(shown);
                field.setText("ibm");
                field.postActionEvent();
            });
            for (int i = 0; i < 100 && chart.getChartSettings().getPrimaryGraph().getBarSize() == null; i++) {
                Thread.sleep(100);
            }
            assertEquals(BarSizes.DAILY, chart.getChartSettings().getPrimaryGraph().getBarSize());
            assertEquals(BarSizes.DAILY, barSizePicker(shown).getSelectedItem());
            window.dispose();
        }
    }

    @Test
    void chartDefinitionFileKeepsItsContractAndBarSize() throws Exception {
        try (ServerLogon logon = new ServerLogon("bob")) {
            logon.connect();
            ClientContext context = ClientContext.getInstance();
            ChartWindowConfig config = context.getSettings().getChartSettings().getChartWindowConfig();
            ChartWindowSetting setup = new ChartWindowSetting(config);
            TwsChartSettings hourly = ChartSettingsFactory.create(new Contract(8314, "IBM", "SMART", "USD", "STK", null), config, 0);
            hourly.getPrimaryGraph().setBarSize(BarSizes.HOURLY);
            setup.addChart(hourly);
            ChartWindow window = open(setup, context);
            SubChartPanel chart = (SubChartPanel) window.getPanels().get(0);
            boolean loaded = awaitBars(chart);
            // the file's contract and bar size come back: the standard bar size, which the picker shows, and the day's hourly bars
            assertEquals("IBM", chart.getPresenter().getInstrument().getSymbol());
            assertSame(BarSizes.HOURLY, chart.getChartSettings().getPrimaryGraph().getBarSize());
            assertSame(BarSizes.HOURLY, barSizePicker(window).getSelectedItem());
            assertTrue(loaded, "no bars reached the chart");
            int bars = chart.getDataModel().getDataset().getSeries(0).getItemCount();
            assertTrue(bars == 24 || bars == 25, bars + " bars");
            window.dispose();
        }
    }

    /** a new chart of the contract and period takes copies of an open chart's markers: moving its marker leaves the open chart's */
    @Test
    void copiedMarkersAreTheTargetChartsOwn() {
        TwsChartSettings open = new TwsChartSettings();
        open.getLineMarkers().add(new TwsAxisMarker("entry", 1, TwsMarkerDirection.VERTICAL));
        TwsChartSettings added = new TwsChartSettings();
        open.copyTo(added);
        added.getLineMarkers().get(0).setValue(2);
        assertEquals(1, open.getLineMarkers().get(0).getValue());
    }

    /** the chart window showing */
    private static ChartWindow shownWindow() {
        ChartWindow window = null;
        for (Frame frame : Frame.getFrames()) {
            if (frame instanceof ChartWindow && frame.isShowing()) {
                window = (ChartWindow) frame;
            }
        }
        return window;
    }

    /** writes the chart window's setting to a definition file and opens it as Settings > Open Chart does */
    private static ChartWindow open(ChartWindowSetting setup, ClientContext context) throws Exception {
        File file = File.createTempFile("chart", ".def");
        file.deleteOnExit();
        Files.writeString(file.toPath(), XmlGenerator.getXml(setup));
        SwingUtilities.invokeAndWait(() -> ChartDialogs.INSTANCE.openDefinition(file.getPath(), context));
        return shownWindow();
    }

    /** true once the chart's bars came */
    private static boolean awaitBars(SubChartPanel chart) throws Exception {
        AtomicBoolean loaded = new AtomicBoolean();
        for (int i = 0; i < 100 && !loaded.get(); i++) {
            Thread.sleep(100);
            SwingUtilities.invokeAndWait(() -> loaded.set(chart.getDataModel().hasData() && !chart.getDataModel().isLoading()));
        }
        return loaded.get();
    }

    /** the quote line of the chart's menu, opened over the chart and closed again */
    private static String quoteLine(SubChartPanel chart) throws Exception {
        AtomicReference<String> line = new AtomicReference<String>();
        SwingUtilities.invokeAndWait(() -> {
            org.jfree.chart.ChartPanel plot = chart.getController().getPlotPanel().getChartPanel();
            JPopupMenu menu = plot.getPopupMenu();
            menu.show(plot, 10, 10);
            for (Component c : menu.getComponents()) {
                if (c instanceof QuoteInfoPanel) {
                    line.set(((JLabel) ((QuoteInfoPanel) c).getComponent(0)).getText());
                }
            }
            menu.setVisible(false);
        });
        return line.get();
    }

    /** the window's bar size picker */
    private static JComboBox barSizePicker(Container parent) {
        for (Component c : parent.getComponents()) {
            if (c instanceof JComboBox && ((JComboBox) c).getSelectedItem() instanceof BarSize) {
                return (JComboBox) c;
            }
            JComboBox picker = c instanceof Container ? barSizePicker((Container) c) : null;
            if (picker != null) {
                return picker;
            }
        }
        return null;
    }

    /** the text field of the chart's contract editor */
    private static JTextField contractField(Container parent) {
        for (Component c : parent.getComponents()) {
            if (c instanceof JTextField && Arrays.stream(((JTextField) c).getActionListeners()).anyMatch(l -> l instanceof ContractChangeListener)) {
                return (JTextField) c;
            }
            JTextField field = c instanceof Container ? contractField((Container) c) : null;
            if (field != null) {
                return field;
            }
        }
        return null;
    }
}
