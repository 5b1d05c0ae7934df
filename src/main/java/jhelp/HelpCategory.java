package jhelp;

/** The help topic an action belongs to. */
public enum HelpCategory {
  /**
   * Declaration order sets ordinal() and values() order; reordering changes both.
   */
  GENERAL,
  SAVE_SETTINGS
}
