/*
 * Base class for events whose prices are rescaled by adjustment histories. adjustBySnapshot passes
 * the split, dividend and other histories to adjustByHistory. For split and dividend records dated
 * after the event's day, or on that day when the event starts at midnight, it calls the subclass's
 * applyFactor. Records dated on the event's own day are also collected into a HistoryWeightList.
 */
package solleza.xml;

import feature.mt.shared.history.AdjustmentHistory;
import feature.mt.shared.history.AdjustmentRecord;
import feature.mt.shared.history.AdjustmentSnapshot;
import feature.mt.shared.history.AdjustmentType;

import java.util.Iterator;

abstract public class AdjustedEvent
extends Event {
    /**
     * Null until a record dated on this event's day arrives; transient, so it is left out of
     * serialization.
     */
    private transient HistoryWeightList bar;
    /**
     * Lazily cached by getDateKey from the start time.
     */
    private transient String dateKey;

    public HistoryWeightList getBar() {
        return this.bar;
    }

    protected abstract void applyFactor(double factor);

    public final void adjustByHistory(AdjustmentHistory history) {
        int flag = QueryResponse.NOTIFY_NAME;
        Iterator iterator = history.iterator();
        while (iterator.hasNext()) {
            AdjustmentRecord record = (AdjustmentRecord) iterator.next();
            // The record date is compared as a string, so a negative result means this event's key
            // sorts before the record's date.
            int compareTo = this.getDateKey().compareTo(record.getDate());
            double factor = record.getFactor();
            // Only SPLIT and DIVIDEND histories rescale prices; other types just add weights
            // below.
            if (flag == 0 && (history.getType() == AdjustmentType.SPLIT || history.getType() == AdjustmentType.DIVIDEND)) {
                // bars dated before the event, or starting at midnight of its date, are scaled
                if (compareTo < 0) {
                    this.applyFactor(factor);
                }
                if (compareTo == 0 && (this.getDateKey() + "-00:00:00").equals(this.getStartTime())) {
                    this.applyFactor(factor);
                }
            }
            // Every same-day record adds a HistoryWeight, and the list is created on first need.
            if (compareTo == 0) {
                if (flag == 0 && this.bar == null) {
                    this.bar = new HistoryWeightList();
                }
                this.bar.add(new HistoryWeight(history.getType(), factor, record.getDetails()));
            }
            if (flag != 0) {
                break;
            }
        }
    }

    /**
     * Takes the first eight characters of the start time once and caches them; a start time
     * shorter than eight characters makes substring throw.
     */
    public String getDateKey() {
        if (QueryResponse.NOTIFY_NAME == 0) {
            if (this.dateKey == null) {
                this.dateKey = this.getStartTime().substring(0, 8);
            }
        }
        return this.dateKey;
    }

    /**
     * Weights land in the list in split, dividend, other order.
     */
    public void adjustBySnapshot(AdjustmentSnapshot snapshot) {
        this.adjustByHistory(snapshot.getSplitHistory());
        this.adjustByHistory(snapshot.getDividendHistory());
        this.adjustByHistory(snapshot.getOtherHistory());
    }

}
