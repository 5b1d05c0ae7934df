package jhelp;

/** The help topic an action belongs to. */
public enum ActionSpec {
  /**
   * Reordering these constants changes the ordinals of GENERAL and SAVE_SETTINGS.
   */
  GENERAL,
  SAVE_SETTINGS
}
