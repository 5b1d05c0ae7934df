package jutils;

/**
 * Where a cached chart entry's data comes from; the cache keeps it with the entry.
 */
public interface DataSource {

    /** the source a column reads when it names no other: the session's own data */
    DataSource DEFAULT = new DataSource() {
        // Compared by identity, since it overrides no equals.
        @Override
        public String toString() {
            return "default";
        }
    };
}
