/*
 * Unticking the toolbar checkbox disables the action button at once, while the config keeps the
 * toolbar shown until save; a later load then reads the saved hidden state back into the checkbox.
 */
package cybezo.settings;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JCheckBox;

import org.junit.jupiter.api.Test;

class ChartToolbarSettingsPageTest {
  @Test
  void hiddenToolbarDisablesResetAndReachesConfigOnSave() throws Exception {
    ChartWindowConfig config = new ChartWindowConfig();
    ChartToolbarSettingsPage page = new ChartToolbarSettingsPage(config);
    ChartToolbarSettingsPanel panel = (ChartToolbarSettingsPanel) page.createComponent(null);
    page.load(panel);
    JCheckBox box = ChartToolbarSettingsPanel.getCheckBox(panel);
    assertTrue(ChartToolbarSettingsPanel.getActionButton(panel).isEnabled());
    box.doClick();
    assertFalse(ChartToolbarSettingsPanel.getActionButton(panel).isEnabled());
    assertTrue(config.isToolbarVisible());
    page.save(panel);
    assertFalse(config.isToolbarVisible());
    page.load(panel);
    assertFalse(box.isSelected());
  }
}
