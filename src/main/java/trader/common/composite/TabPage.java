package trader.common.composite;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

import trader.order.entry.IconTabComponent;
import trader.order.entry.OrderEntryBase;

/**
 * The page of one tab of a content tab pane, holding the tab's component. An icon tab's page is
 * the one that brings back the entries kept out of the tabs; an order entry turned off with its
 * feature is locked until the feature is on.
 */
class TabPage extends JPanel {
   private final JComponent component;

   TabPage(JComponent component) {
      super(new BorderLayout());
      this.component = component;
   }

   /** whether selecting the page restores the entries kept out of the tabs */
   boolean isRestoreTab() {
      // Only the component's type decides this, not its state.
      return component instanceof IconTabComponent;
   }

   /** whether the page's order entry is shown disabled: its feature is off */
   boolean isFeatureLocked() {
      // A page whose component is not an order entry is never locked.
      OrderEntryBase entry = getEntry();
      // A locked page follows the entry's enabled state, so enabling the entry unlocks the page
      // with no further step.
      return entry != null && !entry.isEnabled();
   }

   /** the page's order entry, or null for a page of another component */
   OrderEntryBase getEntry() {
      // Callers must check for null before using the result.
      return component instanceof OrderEntryBase ? (OrderEntryBase) component : null;
   }
}
