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
public class QuotePanel extends JPanel implements feature.ui.DetailPanel {
    private final BookConfig config;
    private final QuoteTable table = new QuoteTable();
    private final StatusBar statusBar = new StatusBar();
    private final List<InstrumentListener> listeners = new ArrayList<InstrumentListener>();
    /**
     * One listener object serves every subscribed instrument, so removeListener can find it by
     * identity.
     */
    private final InstrumentListener repainter = new InstrumentListener() {
        public void instrumentChanged(InstrumentEvent event) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    // Posted to the event thread, because market data may call in from another
                    // thread. Every row is redrawn, not just the row of the instrument that
                    // changed.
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
        // The table keeps its rows' own height rather than stretching to the panel.
        table.setFillsViewportHeight(false);
        JPanel tablePanel = new JPanel(new BorderLayout());
        // The header is added by hand because the table is not in a scroll pane; only a scroll
        // pane adds a JTable's header itself.
        tablePanel.add(table.getTableHeader(), BorderLayout.NORTH);
        tablePanel.add(table, BorderLayout.CENTER);
        add(tablePanel, BorderLayout.CENTER);
        add(statusBar, BorderLayout.SOUTH);
    }

    /** The status line of the panel, which the window's parts write to. */
    public static class StatusBar extends JLabel {
        public void setColor(Color color) {
            // A JLabel paints its background only when it is opaque, so the colour would not show
            // without this.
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
        // A listener added while a security is shown hears that security at once, and later ones
        // through setSecurity. It is never added to the instruments of a batch started by
        // startQuote.
        listeners.add(listener);
        if (security != null) {
            security.getMarketData().addListener(listener);
        }
    }

    /** Shows the security's quote from now on, the last one's no longer. */
    public void setSecurity(Instrument2 value) {
        // The old security's data is stopped and its listeners removed before the field moves on.
        // After this line the old instance could no longer be reached to unsubscribe.
        unsubscribe();
        // value must not be null, because its market data is used on the following lines.
        security = value;
        // The table's rows become this one instrument, replacing any batch rows shown before.
        table.quoteTableModel().setInstruments(Collections.singletonList(value));
        value.getMarketData().addListener(repainter);
        for (InstrumentListener listener : listeners) {
            value.getMarketData().addListener(listener);
        }
        // Started only after the repainter and the quote listeners are in place.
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
        // The config is read on every call, so a change to it shows only when this is called
        // again.
        statusBar.setVisible(!config.isCompact());
    }

    public void destroy() {
        // unsubscribe needs security and the listeners, so it has to run before they are cleared
        // and nulled.
        unsubscribe();
        stopQuotes();
        listeners.clear();
        security = null;
    }

    // --- a panel of several quotes (an option trader's): its rows' model, kept live, and its parts

    private EditableQuoteTable tableModel = new EditableQuoteTable();
    /**
     * tableModel starts as an unbound EditableQuoteTable; its rows reach the table only after
     * setTableModel binds a model.
     */
    private final jclient.popup.PopupMenuBuilder popupHost = new jclient.popup.PopupMenuBuilder();
    private final java.util.List<Instrument2> quoted = new java.util.ArrayList<Instrument2>();
    private trader.common.QuoteBatch currentQuote;
    /**
     * Starts at 2. Any mode of 0 or below hides the panel.
     */
    private int mode = 2;

    /** The rows' model from now on, shown by the panel's table. */
    public void setTableModel(EditableQuoteTable model) {
        // bind pushes the model's rows to the table at once, replacing whatever setSecurity or
        // earlier batches showed.
        tableModel = model;
        model.bind(table);
        // Only contracts added through addQuote from now on get a live quote. Rows already in the
        // model are not started.
        model.setAddedListener(this::startQuote);
    }

    /** Keeps the quote of the contract live while the panel shows it. */
    private void startQuote(Instrument2 instrument) {
        // quoted holds what stopQuotes must stop. An instrument started twice is stopped twice.
        quoted.add(instrument);
        instrument.getMarketData().addListener(repainter);
        instrument.getMarketData().start(this, UPDATE_INTERVAL);
    }

    public EditableQuoteTable getTableModel() {
        return tableModel;
    }

    public jclient.popup.PopupMenuBuilder getPopupHost() {
        return popupHost;
    }

    /** the panel as a part of its page */
    public QuotePanel getContainer() {
        return this;
    }

    /** Shows these quotes, each kept live, in place of the rows. */
    public void setQuotes(trader.common.QuoteBatch batch) {
        // Ends both the single security's subscription and every earlier batch's before the new
        // batch starts. The security field itself stays set.
        unsubscribe();
        stopQuotes();
        currentQuote = batch;
        // The model's setQuotes does not fire the added listener, so each instrument is started
        // only once, by the loop below.
        tableModel.setQuotes(batch.getInstruments());
        for (Instrument2 instrument : batch.getInstruments()) {
            startQuote(instrument);
        }
    }

    private void stopQuotes() {
        for (Instrument2 instrument : quoted) {
            instrument.getMarketData().stop(this);
            instrument.getMarketData().removeListener(repainter);
        }
        quoted.clear();
    }

    /** the quotes shown last, or null while none */
    public trader.common.QuoteBatch getCurrentQuote() {
        return currentQuote;
    }

    /** the contract id of the first quote shown, 0 while none */
    public int getUnderlyingId() {
        // The contract id of the batch's first instrument. It is 0 when there is no batch or the
        // batch is empty.
        return currentQuote == null || currentQuote.getInstruments().isEmpty() ? 0 : currentQuote.getInstrument(0).getConid();
    }

    /** the contract the page's tab shows as its icon: the first quote */
    public Instrument2 getIcon(int iconState) {
        // Instrument2.DEFAULT while the model has no rows.
        return tableModel.getRowCount() > 0 ? tableModel.getRow(0).getInstrument() : Instrument2.DEFAULT;
    }

    /** Takes the settings again: the rows are drawn anew. */
    public void updateConfig() {
        // Every row is redrawn and the row count is read again.
        table.quoteTableModel().fireTableDataChanged();
    }

    public void setMode(int mode) {
        this.mode = mode;
        setVisible(mode > 0);
    }

    public int getMode() {
        return mode;
    }

    public void applyBackground(Color color) {
        setBackground(color);
        // The table is coloured too, because an opaque JTable covers the panel's background.
        table.setBackground(color);
    }
}
