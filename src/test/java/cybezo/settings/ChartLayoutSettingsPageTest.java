/*
 * Runs the page's load, refresh and save over a config given thumbnail defaults; refresh changes
 * only the panel, so toolbar, title and volume become visible in the config only once save writes
 * them.
 */
package cybezo.settings;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JComponent;

import org.junit.jupiter.api.Test;

class ChartLayoutSettingsPageTest {
  @Test
  void resetShowsDefaultsThatReachConfigOnlyOnSave() throws Exception {
    ChartWindowConfig config = new ChartWindowConfig();
    config.applyThumbnailDefaults();
    ChartLayoutSettingsPage page = new ChartLayoutSettingsPage(config);
    JComponent panel = page.createComponent(null);
    page.load(panel);
    page.refresh(panel);
    assertFalse(config.isToolbarVisible());
    page.save(panel);
    assertTrue(config.isToolbarVisible());
    assertTrue(config.isTitleVisible());
    assertTrue(config.isVolumeVisible());
  }
}
