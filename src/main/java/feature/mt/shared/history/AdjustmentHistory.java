/*
 * Keeps adjustment records under one type fixed at construction; add appends in call order without
 * sorting or checking the record's type, so the date order rests on the caller.
 */
package feature.mt.shared.history;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The adjustments of one type for a contract, in date order.
 */
public class AdjustmentHistory {
    private final AdjustmentType type;
    private final List records = new ArrayList();

    public AdjustmentHistory(AdjustmentType type) {
        this.type = type;
    }

    public AdjustmentType getType() {
        return type;
    }

    public void add(AdjustmentRecord record) {
        records.add(record);
    }

    public Iterator iterator() {
        return records.iterator();
    }
}
