package feature.mt.shared.history;

/**
 * A kind of history entry, such as an adjustment type, known by its name.
 */
public interface HistoryEntry {
    /**
     * The label an entry is known by, such as "Split" for SPLIT.
     */
    String getName();
}
