package jutils;

/**
 * Where a cached chart entry's data comes from; the cache keeps it with the entry.
 */
public interface DataSource {
}
