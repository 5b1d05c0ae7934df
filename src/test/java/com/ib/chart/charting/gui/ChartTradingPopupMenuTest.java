package com.ib.chart.charting.gui;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.ib.chart.ChartWindow;
import com.ib.chart.gui.ChartPanel3;

import jclient.Cell;
import jclient.ChartDialogs;
import jclient.ClientContext;
import jclient.Contract;
import jclient.ServerLogon;

/**
 * A right-click on a chart opens its trading menu; its Trade submenu's Buy places a limit order of
 * the chart's contract at the price pressed, which the server stand-in gets.
 */
class ChartTradingPopupMenuTest {
    @Test
    void buyFromTheChartMenuPlacesAnOrderAtThePricePressed() throws Exception {
        try (ServerLogon logon = new ServerLogon("carol")) {
            logon.connect();
            Contract ibm = new Contract(8314, "IBM", "SMART", "USD", "STK", null);
            SwingUtilities.invokeAndWait(() -> ChartDialogs.INSTANCE.newChart(null, 0, new Contract[] {ibm}));
            ChartWindow window = null;
            for (Frame frame : Frame.getFrames()) {
                if (frame instanceof ChartWindow && frame.isShowing()) {
                    window = (ChartWindow) frame;
                }
            }
            final ChartWindow chartWindow = window;
            final ChartPanel3 chart = (ChartPanel3) window.getPanels().get(0);
            AtomicBoolean loaded = new AtomicBoolean();
            for (int i = 0; i < 100 && !loaded.get(); i++) {
                Thread.sleep(100);
                SwingUtilities.invokeAndWait(() -> loaded.set(chart.getDataModel().hasData() && !chart.getDataModel().isLoading()));
            }
            assertTrue(loaded.get(), "no bars reached the chart");
            for (int i = 0; i < 50 && !chartWindow.isActive(); i++) {
                SwingUtilities.invokeAndWait(() -> chartWindow.toFront());
                Thread.sleep(100);
            }
            final AtomicReference<Double> pressed = new AtomicReference<Double>();
            final AtomicReference<JMenuItem> buy = new AtomicReference<JMenuItem>();
            SwingUtilities.invokeAndWait(() -> {
                ChartInteractionPanel panel = (ChartInteractionPanel) chart.getController().getPlotPanel().getChartPanel();
                Rectangle2D area = panel.getScreenDataArea();
                int x = (int) area.getCenterX();
                int y = (int) area.getCenterY();
                panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), InputEvent.BUTTON3_DOWN_MASK, x, y, 1, true, MouseEvent.BUTTON3));
                pressed.set(chart.getController().getPlotPanel().getPopupPrice());
                JPopupMenu menu = panel.getPopupMenu();
                assertTrue(menu.isVisible(), "the right-click shows no menu");
                for (int i = 0; i < menu.getComponentCount(); i++) {
                    if (menu.getComponent(i) instanceof JMenu && ((JMenu) menu.getComponent(i)).getText().equals(ji18n.Language.get("Trade"))) {
                        buy.set(((JMenu) menu.getComponent(i)).getItem(0));
                    }
                }
            });
            assertNotNull(buy.get(), "no Trade submenu");
            SwingUtilities.invokeAndWait(() -> buy.get().doClick());
            double limit = Math.round(pressed.get() * 100) / 100.0;
            Cell placed = null;
            for (int i = 0; i < 50 && placed == null; i++) {
                Thread.sleep(100);
                for (Cell cell : ClientContext.getInstance().getOrderManager().getCells()) {
                    if (!cell.isSell() && cell.getLimitPrice() == limit && (cell.getState() == jfix.FixOrderState.ACCEPTED || cell.getState() == jfix.FixOrderState.SUCCEEDED || cell.getState() == jfix.FixOrderState.NEW)) {
                        placed = cell;
                    }
                }
            }
            assertNotNull(placed, "the server took no buy order at " + limit);
            window.dispose();
        }
    }
}
