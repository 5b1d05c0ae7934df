package jutils;

import javax.swing.Action;
import javax.swing.JMenuItem;

/** Menu item driven by an action. */
public class ActionMenuItem extends JMenuItem {
  private static final long serialVersionUID = 1L;

  public ActionMenuItem(Action action) {
    super(action);
  }

  /** With hideIcon the action's icon is left out of the menu */
  public ActionMenuItem(Action action, boolean hideIcon) {
    super(action);
    // Cleared only after super, which has already copied the action's icon in.
    if (hideIcon) {
      setIcon(null);
    }
  }
}
