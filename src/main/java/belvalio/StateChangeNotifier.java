package belvalio;

/**
 * Tells the listeners of the UISettings it wraps that the settings changed.
 */
class StateChangeNotifier implements Runnable {
  final UISettings settings;

  StateChangeNotifier(UISettings settings) {
    this.settings = settings;
  }

  /**
   * Each run notifies again; nothing stops repeated notifications.
   */
  public void run() {
    UISettings.fireStateChangedOf(settings);
  }
}
