/*
 * Drives the chart settings page through its own Swing controls. The page is built and loaded from
 * a fresh config, its component tree is walked to find the list and buttons, one item is removed
 * and another moved up, and then save runs. The config's toolbar list must then mirror the edited
 * list, so edits stay in the page until save.
 */
package cybezo.settings;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JList;

import org.junit.jupiter.api.Test;

import ji18n.Language;

class ChartSettingsPageTest {
  @Test
  void removedAndMovedItemsReachTheChartToolbarOnSave() throws Exception {
    ChartWindowConfig config = new ChartWindowConfig();
    ChartSettingsPage page = new ChartSettingsPage(config);
    JComponent ui = page.createComponent(null);
    page.load(ui);
    List<Component> found = new ArrayList<Component>();
    collect(ui, found);
    JList shown = null;
    // The last JList in walk order is kept, and the assertions treat it as the list of toolbar
    // items.
    for (Component c : found) {
      if (c instanceof JList) {
        shown = (JList) c;
      }
    }
    Object first = shown.getModel().getElementAt(0);
    Object second = shown.getModel().getElementAt(1);
    Object third = shown.getModel().getElementAt(2);
    int size = config.getToolbarConfig().size();
    // Removing item 0 leaves [second, third, ...]; selecting index 1 and moving it up gives
    // [third, second, ...], the order checked after save.
    shown.setSelectedIndex(0);
    click(found, "Remove");
    shown.setSelectedIndex(1);
    click(found, "Move_Up");
    page.save(ui);
    assertEquals(size - 1, config.getToolbarConfig().size());
    assertFalse(config.getToolbarConfig().contains(first));
    assertEquals(third, config.getToolbarConfig().get(0));
    assertEquals(second, config.getToolbarConfig().get(1));
  }

  private static void click(List<Component> found, String key) {
    for (Component c : found) {
      // Buttons are matched by the localized label from Language.get, and every button with that
      // label is clicked.
      if (c instanceof AbstractButton && Language.get(key).equals(((AbstractButton) c).getText())) {
        ((AbstractButton) c).doClick();
      }
    }
  }

  private static void collect(Component c, List<Component> found) {
    found.add(c);
    if (c instanceof Container) {
      for (Component child : ((Container) c).getComponents()) {
        collect(child, found);
      }
    }
  }
}
