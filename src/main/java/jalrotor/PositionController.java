package jalrotor;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

import jclient.ClientContext;
import jclient.ClientContext2;

import jutils.Log;

import trader.order.OrderSource;

/**
 * The account window. Its menu actions and window listeners call back into it: closing hides
 * the window (the module keeps it to show again), the close-positions actions close the selected
 * account's positions as the main window does, and the configure actions open the global
 * configuration on the page of the account window's section.
 */
class PositionController extends JFrame {

    PositionController() {
        // Closing goes through onClose, so the window is hidden, not disposed.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowCloseListener(this));
    }

    void onClose() {
        setVisible(false);
    }

    /** Sets the font on every component of the window, then lays it out again. */
    void applyFont(Font font) {
        applyFont(font, getContentPane());
        getContentPane().revalidate();
        repaint();
    }

    private static void applyFont(Font font, Component component) {
        Log.applyFont(font, component);
        if (component instanceof Container) {
            for (Component child : ((Container) component).getComponents()) {
                applyFont(font, child);
            }
        }
    }

    void onClosePositions() {
        ClientContext2.closeAccountPositions(this, ClientContext.getInstance().getSelectedAccount(),
                OrderSource.USER);
    }

    void onClosePortionPositions() {
        ClientContext2.closePercentPositions(this, OrderSource.USER);
    }

    void onConfigPortfolio() {
        openConfiguration("Portfolio");
    }

    void onConfigFXPortfolio() {
        openConfiguration("FX Portfolio");
    }

    void onConfigMarketValue() {
        openConfiguration("Market Value");
    }

    void onConfigMMBalance() {
        openConfiguration("Margin Balance");
    }

    void onConfigSummary() {
        openConfiguration("Summary");
    }

    private static void openConfiguration(String page) {
        ClientContext context = ClientContext.getInstance();
        context.getConfigDialog().reset();
        context.getConfigDialog().open(page, context.getWorkspace());
    }
}
