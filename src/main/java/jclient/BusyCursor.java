/*
 * Shows a wait cursor on windows while work runs. The public show, hide and reset calls queue
 * tasks on the Swing event thread. Under the window's own lock, each window keeps a busy count:
 * push adds one and sets the wait cursor, pop subtracts one and restores the default cursor only
 * when the count reaches zero, and clear sets the count to zero and restores it at once. The
 * cursor is built once, when the class loads, and the same instance is shared with
 * TableColumnTips.
 */
package jclient;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.Toolkit;

import javax.swing.SwingUtilities;

import jtable.basic.TableColumnTips;

import jutils.Log;

import trader.common.Resources;

public class BusyCursor {
  public static final Cursor waitCursor = createWaitCursor();

  static {
    TableColumnTips.waitCursor = waitCursor;
  }

  private BusyCursor() {
  }

  public static void runWithBusy(BusyWindow owner, Runnable action) {
    try {
      // Both calls only queue work on the event thread. Because hide is in the finally block, it
      // is queued even when the action throws.
      showWaitCursor(owner);
      action.run();
    } finally {
      hideWaitCursor(owner);
    }
  }

  public static Runnable wrapWithBusy(BusyWindow owner, Runnable action) {
    return new BusyRunnable(owner, action);
  }

  public static void showWaitCursor(BusyWindow owner) {
    SwingUtilities.invokeLater(new ShowCursorTask(owner));
  }

  public static void hideWaitCursor(BusyWindow owner) {
    int mode = ClientContext.mode;
    // A null owner queues nothing and only logs a warning.
    if (owner != null) {
      SwingUtilities.invokeLater(new HideCursorTask(owner));
      if (mode == 0)
        return;
    }

    Log.warn("won't allow null window");
  }

  public static void resetWaitCursor(BusyWindow owner) {
    SwingUtilities.invokeLater(new ResetCursorTask(owner));
  }

  private static void applyCursor(BusyWindow owner, boolean busy) {
    int mode = ClientContext.mode;
    if (busy) {
      owner.setCursor(waitCursor);
      if (mode != 0)
        owner.setCursor(null);
    } else {
      owner.setCursor(null);
    }

    Toolkit.getDefaultToolkit().sync(); // flush cursor display
  }

  private static Cursor createWaitCursor() {
    Cursor cursor = null;
    try {
      // The hotspot at (0, 0) is the top-left pixel of the icon image.
      cursor = Toolkit.getDefaultToolkit().createCustomCursor(
          Resources.WAIT_ICON.getImage(), new Point(0, 0),
          "tws_wait");
    } catch (Exception ex) {
      Log.logException(ex);
    }

    // If the icon cursor could not be built, the platform's standard wait cursor is used instead.
    return (cursor != null) ? cursor
        : Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
  }

  private static void pushWaitCursor(BusyWindow owner) {
    synchronized (owner) {
      owner.setBusyCount(owner.getBusyCount() + 1);
      applyCursor(owner, true);
    }
  }

  private static void clearWaitCursor(BusyWindow owner) {
    synchronized (owner) {
      owner.setBusyCount(0);
      applyCursor(owner, false);
    }
  }

  private static void popWaitCursor(BusyWindow owner) {
    int mode = ClientContext.mode;
    synchronized (owner) {
      // Nested calls stack up: two pushes and one pop leave the count at 1 and the wait cursor
      // showing. An extra pop from 0 gives -1, which mode zero clamps back to 0 before the default
      // cursor is applied.
      owner.setBusyCount(owner.getBusyCount() - 1);

      int count = owner.getBusyCount();
      if (mode == 0) {
        if (count < 0) {
          owner.setBusyCount(0);
        }
        count = owner.getBusyCount();
      }
      if (count == 0)
        applyCursor(owner, false);
    }
  }

  public static void applyWaitCursor(Component owner, boolean busy) {
    int mode = ClientContext.mode;
    // Unlike applyCursor, this method takes any Component and ignores null.
    if (owner == null)
      return;

    if (busy) {
      owner.setCursor(waitCursor);
      if (mode != 0)
        owner.setCursor(null);
    } else {
      owner.setCursor(null);
    }

    Toolkit.getDefaultToolkit().sync(); // flush cursor display
  }

  static void pushBusyFor(BusyWindow owner) {
    pushWaitCursor(owner);
  }

  static void popBusyFor(BusyWindow owner) {
    popWaitCursor(owner);
  }

  static void resetBusyFor(BusyWindow owner) {
    clearWaitCursor(owner);
  }
}
