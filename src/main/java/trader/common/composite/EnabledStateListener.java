package trader.common.composite;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.UIManager;

import trader.order.entry.OrderEntryBase;

/**
 * Follows the enabled state of a tab's component: an order entry shown disabled with its feature
 * off gets the distinct background while it is enabled, and loses it when it is not.
 */
class EnabledStateListener implements PropertyChangeListener {
   private final ContentTabPane pane;
   private final String title;
   private boolean enabled;

   EnabledStateListener(ContentTabPane pane, String title, boolean enabled) {
      this.pane = pane;
      this.title = title;
      this.enabled = enabled;
   }

   public void propertyChange(PropertyChangeEvent event) {
      // A null or non-Boolean new value counts as disabled.
      boolean now = Boolean.TRUE.equals(event.getNewValue());
      // Only a real change goes on; repeated events carrying the same state are ignored.
      if (now == enabled)
         return;
      // The state is stored before the checks below, so it stays current even for components this
      // listener does not restyle.
      enabled = now;
      Component component = (Component) event.getSource();
      // Tabs hold the pages, so the tab is found through the component's parent; -1 means the
      // component is in no tab.
      int index = pane.indexOfTab(component.getParent());
      if (index < 0 || !(component instanceof OrderEntryBase)
            || ((OrderEntryBase) component).getDisplayMode() != ComponentElement.DisplayMode.SHOW_DISABLED)
         return;
      pane.setBackgroundAt(index, enabled ? UIManager.getColor("Feature.disabledHighContrastBackground") : null);
      pane.setToolTipTextAt(index, enabled ? null : title);
   }
}
