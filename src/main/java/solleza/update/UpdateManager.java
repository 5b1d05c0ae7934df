package solleza.update;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jclient.Instrument2;

/**
 * The session's live bar subscriptions, by instrument.
 */
public class UpdateManager {
    private final Map<Instrument2, UpdatePublisher> publishers = new ConcurrentHashMap<>();

    /** the publisher of the instrument's subscriptions, null when it never had one */
    public UpdatePublisher getPublisher(Instrument2 instrument) {
        // Never creates a publisher, unlike publisherFor.
        return publishers.get(instrument);
    }

    /** the publisher of the instrument's subscriptions, made on the first */
    public UpdatePublisher publisherFor(Instrument2 instrument) {
        // computeIfAbsent makes at most one publisher per instrument, even when several threads
        // call this at once.
        return publishers.computeIfAbsent(instrument, UpdatePublisher::new);
    }
}
