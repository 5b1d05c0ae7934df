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
import jclient.Quote;
import jclient.QuoteHandler;

import lannovio.BookConfig;

import trader.common.TicketContext;
import trader.common.hotkey.HotkeyCommand;

/**
 * The quote of a window's security over its other parts: a table row with its bid and ask and
 * their sizes, kept up to date while the security is shown, and a status bar under it. The quote
 * listeners added are subscribed to each security the panel shows.
 */
@SuppressWarnings("serial")
public class QuotePanel extends JPanel {
    private final BookConfig config;
    private final QuoteTable table = new QuoteTable();
    private final StatusBar statusBar = new StatusBar();
    private final List<QuoteHandler> listeners = new ArrayList<QuoteHandler>();
    private final QuoteHandler repainter = new QuoteHandler() {
        public void onUpdate(Quote quote) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    table.quoteTableModel().fireTableRowsUpdated(0, table.getRowCount() - 1);
                }
            });
        }
    };
    private Instrument2 security;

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
    public void addQuoteListener(QuoteHandler listener) {
        listeners.add(listener);
        if (security != null) {
            security.subscribeQuotes(listener, 0);
        }
    }

    /** Shows the security's quote from now on, the last one's no longer. */
    public void setSecurity(Instrument2 value) {
        unsubscribe();
        security = value;
        table.quoteTableModel().setInstruments(Collections.singletonList(value));
        repainter.setQuote(value.getQuote());
        value.subscribeQuotes(repainter, table.getTopDataPriority());
        for (QuoteHandler listener : listeners) {
            listener.setQuote(value.getQuote());
            value.subscribeQuotes(listener, table.getTopDataPriority());
        }
    }

    private void unsubscribe() {
        if (security == null) {
            return;
        }
        security.unsubscribeQuotes(repainter);
        for (QuoteHandler listener : listeners) {
            security.unsubscribeQuotes(listener);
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
