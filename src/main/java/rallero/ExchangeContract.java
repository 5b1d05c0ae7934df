package rallero;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jccp.MarketDataType;

import jclient.Instrument2;
import jclient.MktDataTag;

/**
 * An instrument on one exchange as market data is subscribed to it: the tags of its open
 * subscriptions, by market data type, and the tick type and source of each.
 */
public class ExchangeContract {
    private final Instrument2 instrument;
    /**
     * A type's list is made on its first register and never removed, so after all its tags go,
     * getTags returns an empty list, not null.
     */
    private final Map tagsByType = new EnumMap(MarketDataType.class);
    private final Map tickTypes = new java.util.HashMap();
    private final Map sources = new java.util.HashMap();

    public ExchangeContract(Instrument2 instrument) {
        this.instrument = instrument;
    }

    public Instrument2 getInstrument() {
        return instrument;
    }

    /** c is '1' for a subscription and '3' for a snapshot. */
    public synchronized void register(char c, int tickType, MktDataTag tag, IMktDataRecipient.DataSource source, MarketDataType type) {
        List tags = (List) tagsByType.get(type);
        if (tags == null)
            tagsByType.put(type, tags = new ArrayList());
        tags.add(tag);
        tickTypes.put(tag, Integer.valueOf(tickType));
        sources.put(tag, source);
    }

    /** A copy of the tags subscribed under the type; null when none ever was. */
    public synchronized List getTags(MarketDataType type) {
        List tags = (List) tagsByType.get(type);
        // This is a copy, so callers can iterate it without holding this object's lock.
        return tags == null ? null : new ArrayList(tags);
    }

    /** The tag goes from the type's tags, or from any type's when the type does not hold it. */
    public synchronized void unregister(MktDataTag tag, MarketDataType type) {
        List tags = (List) tagsByType.get(type);
        // The fallback lets a caller unregister under a type other than the one registered. Only
        // the first list holding the tag loses it.
        if (tags == null || !tags.remove(tag)) {
            for (Iterator iterator = tagsByType.values().iterator(); iterator.hasNext();) {
                if (((List) iterator.next()).remove(tag))
                    break;
            }
        }
        // The tick type and source go even when no list held the tag.
        tickTypes.remove(tag);
        sources.remove(tag);
    }

    /** The tick type the tag was subscribed for; -1 for a tag not held. */
    public synchronized int getTickType(MktDataTag tag) {
        Integer tickType = (Integer) tickTypes.get(tag);
        return tickType == null ? -1 : tickType.intValue();
    }

    public String toString() {
        return instrument + "@" + instrument.getExchange() + " " + tagsByType;
    }
}
