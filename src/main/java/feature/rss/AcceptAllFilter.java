/*
 * A NewsFilter that lets every item through, whatever its content.
 */
package feature.rss;

class AcceptAllFilter implements NewsFilter {
   public boolean accepts(RssItem item) {
      return true;
   }
}
