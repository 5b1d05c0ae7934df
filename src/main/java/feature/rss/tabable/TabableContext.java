package feature.rss.tabable;

/**
 * Where a tabable is shown: the context of its tab.
 */
public interface TabableContext {
}
