package belvalio.event;

/** Told when the settings change. */
public interface SettingsListener {

  /**
   * Carries no detail of what changed, so a listener must reread what it needs.
   */
  void settingsChanged();
}
