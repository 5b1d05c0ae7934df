package cybezo.settings;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import ji18n.Language;

/**
 * The layout page's panel: which parts a chart window's frame shows. Edits are kept in the boxes
 * until save writes them to the config.
 */
class WindowSettingsPanel extends JPanel {
  private final ChartWindowConfig config;
  private final JCheckBox toolbarBox = new JCheckBox(Language.get("Show_Toolbar"));
  private final JCheckBox titleBox = new JCheckBox(Language.get("Show_Title"));
  private final JCheckBox volumeBox = new JCheckBox(Language.get("Show_Volume"));

  WindowSettingsPanel(ChartWindowConfig config) {
    this.config = config;
    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    add(toolbarBox);
    add(titleBox);
    add(volumeBox);
    // Loaded here so the boxes show the config before the panel is first displayed.
    load();
  }

  /** Shows the config's current values */
  void load() {
    toolbarBox.setSelected(config.isToolbarVisible());
    titleBox.setSelected(config.isTitleVisible());
    volumeBox.setSelected(config.isVolumeVisible());
  }

  /** Shows the defaults of a new window: every part shown; the config changes only on save */
  void reset() {
    // Only the boxes change; save must run to write these defaults to the config.
    toolbarBox.setSelected(true);
    titleBox.setSelected(true);
    volumeBox.setSelected(true);
  }

  void save() {
    // All three are written, including boxes the user left untouched.
    config.setToolbarVisible(toolbarBox.isSelected());
    config.setTitleVisible(titleBox.isSelected());
    config.setVolumeVisible(volumeBox.isSelected());
  }
}
