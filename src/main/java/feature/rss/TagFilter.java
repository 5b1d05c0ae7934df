/*
 * With debug off, accepts every item when the filter text is empty per Log.isEmpty; otherwise it
 * accepts only items whose text Log.matches against that text.
 */
package feature.rss;

import jutils.Log;

class TagFilter implements NewsFilter {
   final String tag;
   final NewsDispatcher owner;

   TagFilter(NewsDispatcher dispatcher, String tag) {
      this.owner = dispatcher;
      this.tag = tag;
   }

   public boolean accepts(RssItem item) {
      boolean result = Log.isEmpty(this.tag);
      if (!RssConstants.debug) {
         if (!result) {
            if (!Log.matches(this.tag, item.getText())) {
               return false;
            }
         }

         result = true;
      }

      return result;
   }
}
