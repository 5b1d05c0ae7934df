package trader.common;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JPanel;

import jclient.Instrument2;

/**
 * A panel over a window's books with data of the contract they show; its quote listeners hear
 * when it shows another contract. A suspended panel stops updating until resumed.
 */
public abstract class BookDataPanel extends JPanel {
    /**
     * Copy-on-write, so a listener may remove itself while quoteChanged is being sent.
     */
    private final List listeners = new CopyOnWriteArrayList();

    public void addQuoteListener(QuoteListener listener) {
        listeners.add(listener);
    }

    public void removeQuoteListener(QuoteListener listener) {
        listeners.remove(listener);
    }

    /**
     * Every listener hears of the change, in registration order.
     */
    protected void fireQuoteChanged(Instrument2 contract) {
        for (Object l : listeners) {
            ((QuoteListener) l).quoteChanged(contract);
        }
    }

    public abstract void setContract(Instrument2 contract);

    public abstract void setSuspended(boolean suspended);

    public abstract void destroy();
}
