package trader.common.composite;

import trader.order.entry.OrderEntryBase;

/**
 * An order entry kept out of the tabs (not to be shown) until its pane restores the hidden entries.
 */
class PendingTab {
   private final OrderEntryBase component;
   private final String title;
   private final String tip;

   /**
    * The title and tip are kept so that the entry's tab can be made again as it was.
    */
   PendingTab(OrderEntryBase component, String title, String tip) {
      this.component = component;
      this.title = title;
      this.tip = tip;
   }

   OrderEntryBase getComponent() {
      return component;
   }

   String getTitle() {
      return title;
   }

   String getTip() {
      return tip;
   }
}
