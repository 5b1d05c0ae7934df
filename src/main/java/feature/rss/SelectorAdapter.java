package feature.rss;

import feature.selector.SelectionEvent;
import feature.selector.SelectionListener;

class SelectorAdapter implements SelectionListener {
   final RssUpdater owner;

   /**
    * Refreshes the owning RssUpdater whenever the selection changes.
    */
   SelectorAdapter(RssUpdater service) {
      this.owner = service;
   }

   public void selectionChanged(SelectionEvent event) {
      this.owner.update();
   }
}
