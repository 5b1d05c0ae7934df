package trader.booktrader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jclient.Cell;
import jclient.ClientContext;
import jclient.Instrument2;
import jclient.InstrumentEvent;
import jclient.InstrumentListener;

import jfix.ArConidExchangePair;
import jfix.ConidExchangePair;

import trader.common.InstrumentGroup;

/**
 * The book trader of one contract: the instruments it trades, kept in groups by their listing (the
 * contract on an exchange), the combo it was opened for if it is one, and the listener that tells its
 * ladder when one of them changes. On start it asks the server for the contracts of the working orders
 * on its contract, each on the exchange of the order, and resolves its combo on the combo's exchange;
 * the answers join the groups of their listings. Their market data runs under the trader's owner.
 */
public class BookTrader {
    private final ClientContext context;
    private final Instrument2 instrument;
    private final Instrument2 combo;
    private final Runnable onChange;
    private final Groups groups = new Groups();
    private final List<Instrument2> instruments = new ArrayList<Instrument2>();
    /**
     * The owner under which market data starts and stops. The same object must be passed to stop.
     */
    private final OwnerRef ownerRef = new OwnerRef(this);
    private final InstrumentListener listener = new InstrumentListener() {
        public void instrumentChanged(InstrumentEvent event) {
            onChange.run();
        }
    };

    /** The trader of the instrument; onChange runs whenever its instruments change. */
    public BookTrader(ClientContext context, Instrument2 instrument, Runnable onChange) {
        this.context = context;
        this.instrument = instrument;
        // Only a combo is kept here. For other instruments it stays null and start skips the combo
        // lookup.
        this.combo = instrument.isCombo() ? instrument : null;
        this.onChange = onChange;
        // The instrument's group exists from construction. start relies on it, since find would
        // give null otherwise.
        groups.add(new InstrumentGroup(instrument.groupKey()));
    }

    public void start() {
        groups.find(instrument.groupKey()).add(instrument);
        instrument.addListener(listener);
        // Goes through addInstruments so its market data starts and onChange runs.
        addInstruments(this, new Instrument2[] { instrument });

        ArConidExchangePair orders = new ArConidExchangePair();
        for (Cell cell : context.getOrderManager().getCells()) {
            // Takes only working orders on the same conid. Cells without an instrument are
            // skipped.
            if (cell.isWorking() && cell.getInstrument() != null && cell.getInstrument().getConid() == instrument.getConid()) {
                orders.add(new ConidExchangePair(cell.getInstrument()));
            }
        }
        // The lookup is made even when no order matched.
        context.contractLookup().lookup(orders, new BatchOrderHandler(this));

        if (combo != null) {
            ArConidExchangePair pairs = new ArConidExchangePair();
            pairs.add(new ConidExchangePair(combo));
            context.contractLookup().lookup(pairs, combo.getSymbol(), new ComboOrderHandler(this, combo, combo.getExchange()));
        }
    }

    /** Stops the market data and the listening of all its instruments. */
    public synchronized void stop() {
        for (Instrument2 traded : instruments) {
            traded.removeListener(listener);
            // ownerRef is the same owner that addInstruments started the data under.
            traded.getMarketData().stop(ownerRef);
        }
        // Cleared, so a later addInstruments starts the market data again.
        instruments.clear();
    }

    public synchronized Instrument2[] getInstruments() {
        // A copy, so callers can iterate it while instruments are added.
        return instruments.toArray(new Instrument2[instruments.size()]);
    }

    static Groups groups(BookTrader trader) {
        return trader.groups;
    }

    static InstrumentListener listener(BookTrader trader) {
        return trader.listener;
    }

    static Instrument2 combo(BookTrader trader) {
        return trader.combo;
    }

    static ClientContext context(BookTrader trader) {
        return trader.context;
    }

    /** Adds the instruments not yet traded and starts their market data, then tells the ladder. */
    static void addInstruments(BookTrader trader, Instrument2[] added) {
        synchronized (trader) {
            for (Instrument2 traded : added) {
                // contains uses equals, so an instrument already traded is not started twice.
                if (!trader.instruments.contains(traded)) {
                    trader.instruments.add(traded);
                    traded.getMarketData().start(trader.ownerRef, 250);
                }
            }
        }
        // Runs outside the lock and even when nothing new was added.
        trader.onChange.run();
    }

    /** The trader's groups by their keys. */
    static class Groups {
        private final Map<String, InstrumentGroup> byKey = new HashMap<String, InstrumentGroup>();

        synchronized void add(InstrumentGroup group) {
            // A group with a key already present replaces the earlier one.
            byKey.put(group.getKey(), group);
        }

        synchronized InstrumentGroup find(String key) {
            return byKey.get(key);
        }
    }
}
