/*
 * Immutable pairing of a history entry with a numeric weight and an optional label. Equality and
 * hashing use only the entry and the weight, so instances that differ only in label are equal.
 */
package solleza.xml;

import feature.mt.shared.history.HistoryEntry;

public class HistoryWeight {
    private final HistoryEntry history;
    private final double weight;
    private final String label;

    public HistoryEntry getHistory() {
        return history;
    }

    public double getWeight() {
        return weight;
    }

    public String getLabel() {
        return label;
    }

    public HistoryWeight(HistoryEntry history_, double weight_) {
        // The two-argument form stores an empty label.
        this(history_, weight_, "");
    }

    public HistoryWeight(HistoryEntry history_, double weight_, String label_) {
        this.history = history_;
        this.weight = weight_;
        this.label = label_;
    }

    @Override
    public String toString() {
        return history.getName() + "(" + weight + ")";
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        HistoryWeight other = (HistoryWeight) obj;
        // Entries are compared by reference, not with equals.
        if (history != other.history)
            return false;
        if (weight != other.weight)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // The weight is truncated for hashing: 2.1 and 2.9 both add 2, which stays consistent
        // because equal weights give equal hashes.
        return history.hashCode() * 31 + (int) weight;
    }
}
