/*
 * Marker subtype of RssItem that adds no methods of its own.
 */
package feature.rss;

public interface NewsEntry extends RssItem {
}
