/*
 * Predicate over RssItems; ACCEPT_ALL is a shared filter that passes everything.
 */
package feature.rss;

public interface NewsFilter {
   NewsFilter ACCEPT_ALL = new AcceptAllFilter();

   boolean accepts(RssItem entry);
}
