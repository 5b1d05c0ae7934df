package trader.common.quote;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import jclient.ClientContext;
import jclient.Instrument2;
import jclient.InstrumentEvent;
import jclient.InstrumentListener;

import lannovio.BookConfig;

import trader.common.TicketContext;
import trader.common.hotkey.HotkeyCommand;

/**
 * The quote of a window's security over its other parts: a table row with its bid and ask and
 * their sizes from its market data, which the panel subscribes to while it shows the security, and
 * a status bar under it. The quote listeners added hear each update of the security shown.
 */
@SuppressWarnings("serial")
public class QuotePanel extends JPanel {
    private final BookConfig config;
    private final QuoteTable table = new QuoteTable();
    private final StatusBar statusBar = new StatusBar();
    private final List<InstrumentListener> listeners = new ArrayList<InstrumentListener>();
    private final InstrumentListener repainter = new InstrumentListener() {
        public void instrumentChanged(InstrumentEvent event) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    table.quoteTableModel().fireTableRowsUpdated(0, table.getRowCount() - 1);
                }
            });
        }
    };
    private Instrument2 security;
    /** milliseconds between two updates of the quote shown */
    private static final int UPDATE_INTERVAL = 100;

    public QuotePanel(ClientContext session, Component window, BookConfig config, TicketContext context, HotkeyCommand hotkeys) {
        super(new BorderLayout());
        this.config = config;
        table.setFillsViewportHeight(false);
        JPanel tablePanel = new JPanel(new BorderLayout());
        tablePanel.add(table.getTableHeader(), BorderLayout.NORTH);
        tablePanel.add(table, BorderLayout.CENTER);
        add(tablePanel, BorderLayout.CENTER);
        add(statusBar, BorderLayout.SOUTH);
    }

    /** The status line of the panel, which the window's parts write to. */
    public static class StatusBar extends JLabel {
        public void setColor(Color color) {
            setOpaque(true);
            setBackground(color);
        }
    }

    public QuoteTable getTable() {
        return table;
    }

    public StatusBar getStatusBar() {
        return statusBar;
    }

    /** The listener hears every quote of the securities the panel shows from now on. */
    public void addQuoteListener(InstrumentListener listener) {
        listeners.add(listener);
        if (security != null) {
            security.getMarketData().addListener(listener);
        }
    }

    /** Shows the security's quote from now on, the last one's no longer. */
    public void setSecurity(Instrument2 value) {
        unsubscribe();
        security = value;
        table.quoteTableModel().setInstruments(Collections.singletonList(value));
        value.getMarketData().addListener(repainter);
        for (InstrumentListener listener : listeners) {
            value.getMarketData().addListener(listener);
        }
        value.getMarketData().start(this, UPDATE_INTERVAL);
    }

    private void unsubscribe() {
        if (security == null) {
            return;
        }
        security.getMarketData().stop(this);
        security.getMarketData().removeListener(repainter);
        for (InstrumentListener listener : listeners) {
            security.getMarketData().removeListener(listener);
        }
    }

    /** The settings decide the parts: compact books leave the status bar out. */
    public void applyConfig() {
        statusBar.setVisible(!config.isCompact());
    }

    public void destroy() {
        unsubscribe();
        listeners.clear();
        security = null;
    }
}
