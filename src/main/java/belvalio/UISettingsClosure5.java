package belvalio;

/**
 * Tells the listeners of the UISettings it wraps that the settings changed.
 */
class UISettingsClosure5 implements Runnable {
  final UISettings settings;

  UISettingsClosure5(UISettings settings) {
    this.settings = settings;
  }

  /**
   * Each run fires a new change event, so running this twice notifies the listeners twice.
   */
  public void run() {
    UISettings.fireStateChangedOf(settings);
  }
}
