package jclient;

import java.util.EnumSet;
import java.util.Set;

import jclient.record.RecordChangeEnum;

/**
 * The record fields one market data update changed.
 */
public class RecordChanges {
    private final Set<RecordChangeEnum> changes = EnumSet.noneOf(RecordChangeEnum.class);

    /** the record fields whose market data fields came with the update */
    public static RecordChanges of(QuoteUpdate update) {
        RecordChanges result = new RecordChanges();
        // Every record field is tested, so one update can mark several record fields. An update
        // with no fields leaves the set empty.
        for (RecordChangeEnum change : RecordChangeEnum.values()) {
            if (update.contains(change.getField())) {
                result.changes.add(change);
            }
        }
        return result;
    }

    public boolean contains(RecordChangeEnum change) {
        return changes.contains(change);
    }
}
