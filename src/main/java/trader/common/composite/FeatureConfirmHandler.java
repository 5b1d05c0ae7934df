package trader.common.composite;

import java.awt.Component;

import feature.selector.SelectionItem;
import feature.selector.menu.ActionCallback;

import jclient.ClientContext;

import trader.order.entry.OrderEntryBase;

/**
 * The answer to turning on the feature of a locked order entry: allowed, the feature is selected
 * and the entry, enabled, stays selected; refused, the page selected before comes back.
 */
class FeatureConfirmHandler implements ActionCallback {
   private final ContentTabPane pane;
   private final OrderEntryBase entry;

   FeatureConfirmHandler(ContentTabPane pane, OrderEntryBase entry) {
      this.pane = pane;
      this.entry = entry;
   }

   public void onResult(boolean allowed) {
      if (allowed) {
         SelectionItem feature = entry.getFeatureTag();
         ClientContext.getInstance().getSelectionManager().select(feature);
         entry.setEnabled(true);
         // An entry inside a tab page is selected through its page, since the pane's tabs are the
         // pages.
         pane.selectComponent(entry.getParent() instanceof TabPage ? (TabPage) entry.getParent() : entry);
         return;
      }
      // When refused, the earlier page comes back only if it is still one of the pane's tabs.
      Component previous = ContentTabPane.lastSelectedOf(pane);
      if (previous != null && pane.indexOfTab(previous) >= 0)
         pane.setSelectedComponent(previous);
   }
}
