package solleza.update;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.Instrument2;

import solleza.settings.DataType;

/**
 * The live bar subscriptions of one instrument: each of a kind of data, an id and whether it keeps
 * to regular trading hours.
 */
public class UpdatePublisher {
    /** one live bar subscription */
    public interface Subscriber {
        DataType getDataType();

        int getId();

        boolean isRegularHours();
    }

    private final Instrument2 instrument;
    /**
     * Copy-on-write, so hasSubscription can iterate while subscribers are added or removed on
     * other threads.
     */
    private final List<Subscriber> subscribers = new CopyOnWriteArrayList<>();

    UpdatePublisher(Instrument2 instrument) {
        this.instrument = instrument;
    }

    public void add(Subscriber subscriber) {
        // Duplicates are kept; remove drops only the first equal entry.
        subscribers.add(subscriber);
    }

    public void remove(Subscriber subscriber) {
        subscribers.remove(subscriber);
    }

    /** a subscription of the instrument with the kind, the id (Integer.MIN_VALUE: any) and hours is live */
    public boolean hasSubscription(Instrument2 contract, DataType dataType, int id, boolean regularHours) {
        // A contract of another instrument never matches, whatever the subscribers hold.
        if (!instrument.equals(contract)) {
            return false;
        }
        for (Subscriber each : subscribers) {
            // The kind must be the identical object and the hours must be the same; an id of
            // Integer.MIN_VALUE matches every subscriber's id.
            if (each.getDataType() == dataType && each.isRegularHours() == regularHours && (id == Integer.MIN_VALUE || id == each.getId())) {
                return true;
            }
        }
        return false;
    }
}
