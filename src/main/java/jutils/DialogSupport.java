package jutils;

import java.awt.Component;

/** Default owner for dialogs opened without a parent: the main window once it is up. */
public class DialogSupport {
  /**
   * Null until assigned; any code can replace it.
   */
  public static Component owner;

}
