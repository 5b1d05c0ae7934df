package feature.rss;

import feature.selector.SelectionEvent;
import feature.selector.SelectionListener;

class SelectorAdapter implements SelectionListener {
   final Config owner;

   /**
    * Refreshes the owning Config whenever the selection changes.
    */
   SelectorAdapter(Config service) {
      this.owner = service;
   }

   public void selectionChanged(SelectionEvent event) {
      this.owner.update();
   }
}
