package belvalio;

/**
 * Runs once the title pane has been switched: stores the new choice and refreshes the look and feel.
 */
class TitlePaneUpdater implements Runnable {
  final UISettings settings;
  final boolean value;

  TitlePaneUpdater(UISettings settings, boolean value) {
    this.settings = settings;
    this.value = value;
  }

  public void run() {
    // The choice is stored before the refresh, so a refresh that reads the setting sees the new
    // value.
    UISettings.assignUseOSTitlePane(settings, value);
    UISettings.refreshLookAndFeelOf(settings);
  }
}
