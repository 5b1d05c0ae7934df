package trader.configuration.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jclient.Instrument2;

import trader.common.data.QuoteData;

/**
 * The quote list of a trading window: its symbols in order, saved with the settings, and what
 * arrived for them this session (contracts and market data).
 */
public class ArQuoteElements {
    /**
     * The only field saved with the settings. The maps are transient and are rebuilt by init.
     */
    private List<Object> m_elements = new ArrayList<>();
    private transient Map<Object, Instrument2> contracts;
    private transient Map<Object, QuoteData> data;

    /**
     * Sets up the session state; loaded settings bring only the saved elements.
     */
    public void init() {
        // Guards a list that came back null from the settings. A list that is present keeps its
        // elements.
        if (m_elements == null)
            m_elements = new ArrayList<>();
        // The maps are always replaced, so calling init again drops what arrived this session.
        contracts = new HashMap<>();
        data = new HashMap<>();
    }

    public synchronized void addSymbol(String symbol) {
        m_elements.add(symbol);
    }

    public synchronized void addSymbolWithData(String symbol, QuoteData quote) {
        m_elements.add(symbol);
        // Requires init to have run, because data is null until then.
        data.put(symbol, quote);
    }

    public synchronized void addElement(Object element, Instrument2 contract) {
        m_elements.add(element);
        // Requires init to have run, because contracts is null until then.
        contracts.put(element, contract);
    }

    /** The symbols, one per element, in list order. */
    public synchronized List<String> getSymbols() {
        List<String> symbols = new ArrayList<>();
        for (Object element : m_elements)
            symbols.add(String.valueOf(element));
        return symbols;
    }

    /**
     * Replaces the list; symbols already in it keep what arrived for them.
     */
    public synchronized void setSymbols(List<String> symbols) {
        List<Object> kept = new ArrayList<>();
        for (String symbol : symbols) {
            Object found = symbol;
            for (Object element : m_elements)
                if (symbol.equals(String.valueOf(element)))
                    found = element;
            kept.add(found);
        }
        m_elements = kept;
    }

    /**
     * Transient, so a list loaded from the settings has no received map. That is why addReceived
     * checks it for null.
     */
    private transient Map<Object, Instrument2> received = new HashMap<>();

    /**
     * Keeps a contract that came in for the list: it goes to the element of its symbol, or to a
     * new element at the end, once the batch ends.
     */
    static void addReceived(ArQuoteElements elements, Instrument2 contract) {
        synchronized (elements) {
            if (elements.received == null)
                elements.received = new HashMap<>();
            Object key = contract.getSymbol();
            for (Object element : elements.m_elements)
                if (key.equals(String.valueOf(element)))
                    key = element;
            // A second contract for the same key in one batch replaces the first.
            elements.received.put(key, contract);
        }
    }

    /** Ends a batch of received contracts: they all take their elements' places at once. */
    static void finishReceive(ArQuoteElements elements) {
        synchronized (elements) {
            // A list loaded from the settings may not have run init yet.
            if (elements.contracts == null)
                elements.init();
            if (elements.received == null)
                return;
            for (Map.Entry<Object, Instrument2> entry : elements.received.entrySet()) {
                // Keys not yet in the list are added at the end in HashMap order, so new symbols
                // of one batch need not keep their arrival order.
                if (!elements.m_elements.contains(entry.getKey()))
                    elements.m_elements.add(entry.getKey());
                elements.contracts.put(entry.getKey(), entry.getValue());
            }
            // Cleared so that the next batch starts empty.
            elements.received.clear();
        }
    }

    /** The elements, in list order (a copy). */
    public synchronized List<Object> getElements() {
        return new ArrayList<>(m_elements);
    }
}
