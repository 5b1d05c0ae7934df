package trader.quotedetails;

import jxmlable.DontObfuscate;

import pelbetec.HotkeyMgr;
import pelbetec.MainWinHotkeyMgr;

import talrenex.ExecTableColumnCollection;

import trader.configuration.data.TraderConfig;
import trader.configuration.data.TraderType;

/** Settings of the quote details window, kept in the trader settings file */
public class QuoteDetailsConfig extends TraderConfig implements DontObfuscate {

    public QuoteDetailsConfig() {
        super(TraderType.MAIN, ExecTableColumnCollection.WinType.UNKNOWN);
    }

    /** The hotkeys of the quote details windows: those of a main window. */
    @Override
    protected HotkeyMgr createHotkeyMgr() {
        return new MainWinHotkeyMgr();
    }

    /**
     * Copy-on-write lets a listener remove itself while fireChanged is iterating, without a
     * ConcurrentModificationException.
     */
    private transient java.util.List<javax.swing.event.ChangeListener> changeListeners =
            new java.util.concurrent.CopyOnWriteArrayList<javax.swing.event.ChangeListener>();
    private trader.configuration.data.ArQuoteElements m_quoteElements;
    /**
     * Transient, so it is not saved; init runs once per instance, on the first getQuoteElements.
     */
    private transient boolean elementsReady;

    public void addChangeListener(javax.swing.event.ChangeListener listener) {
        changeListeners.add(listener);
    }

    public void removeChangeListener(javax.swing.event.ChangeListener listener) {
        changeListeners.remove(listener);
    }

    /** Tells the listeners that the settings changed, so the windows lay themselves out again. */
    public void fireChanged() {
        javax.swing.event.ChangeEvent event = new javax.swing.event.ChangeEvent(this);
        // Listeners run on the caller's thread, in the order added.
        for (javax.swing.event.ChangeListener listener : changeListeners)
            listener.stateChanged(event);
    }

    /** The contracts entered in the quote details windows, which their contract fields list. */
    public synchronized trader.configuration.data.ArQuoteElements getQuoteElements() {
        // Synchronized so two threads cannot create or init the list twice.
        if (m_quoteElements == null)
            m_quoteElements = new trader.configuration.data.ArQuoteElements();
        if (!elementsReady) {
            m_quoteElements.init();
            elementsReady = true;
        }
        return m_quoteElements;
    }

    /** Records the quote for the element the user picked, or for its own element when new. */
    public void updateElement(Object value, jclient.Instrument2 quote) {
        // Any value that is not a QuoteElement is replaced by one made from the quote.
        Object element = value instanceof trader.configuration.data.QuoteElement ? value
                : trader.configuration.data.QuoteElement.fromContract(quote);
        trader.configuration.data.ArQuoteElements elements = getQuoteElements();
        // contains uses equals, so an element already listed is not added again.
        if (!elements.getElements().contains(element))
            elements.addElement(element, quote);
    }

    /**
     * Ids 2001 and 2002 go to the bid and ask size columns, so 2000 to 2002 must not clash with
     * other column ids.
     */
    private static final int QUOTE_COLUMN_ID = 2000;
    private static final int QUOTE_COLUMN_WIDTH = 160;
    private transient boolean columnsReady;

    /** The columns of the quote details table: the quote of the contract, bid and ask. */
    public synchronized jcolumn.Layout getColumnLayout() {
        jcolumn.Layout columnLayout = getLayout();
        if (!columnsReady) {
            // Set first, so the column is added and registered at most once per instance, even if
            // a later step throws.
            columnsReady = true;
            jcolumn.TickerColumns catalog = jcolumn.TickerColumns.getCatalog();
            jcolumn.Column quote = new jcolumn.quotedetails.BidAskGroupColumn(QUOTE_COLUMN_ID, "Quote",
                    new jcolumn.quotedetails.QuoteSizeColumn(QUOTE_COLUMN_ID + 1, "Bid Size", true), catalog.getColumn(jcolumn.BidPriceColumn.ID),
                    catalog.getColumn(jcolumn.AskPriceColumn.ID), new jcolumn.quotedetails.QuoteSizeColumn(QUOTE_COLUMN_ID + 2, "Ask Size", false));
            // wide enough for "size x price" before the first quote is there to measure
            quote.setWidth(QUOTE_COLUMN_WIDTH);
            columnLayout.getColumns().add(quote);
            jcolumn.TickerColumns.register(quote);
        }
        return columnLayout;
    }

    /** Tells the windows that the layout changed, so they lay themselves out again. */
    public void setChanged(boolean changed) {
        // false does nothing: nothing marks the settings unchanged.
        if (changed)
            fireChanged();
    }
}
