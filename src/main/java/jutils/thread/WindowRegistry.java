package jutils.thread;

import java.awt.Window;
import java.util.LinkedHashSet;
import java.util.Set;

/** Keeps the program's open secondary windows; a window leaves it once it closes. */
public class WindowRegistry {
  private static final WindowRegistry INSTANCE = new WindowRegistry();

  private final Set<Window> windows = new LinkedHashSet<>();

  public static void register(Window window) {
    INSTANCE.add(window);
  }

  private synchronized void add(Window window) {
    // add returns false for a window that is already kept, so each window gets only one close
    // listener.
    if (windows.add(window)) {
      window.addWindowListener(new WindowCloseListener(this));
    }
  }

  synchronized void release(Window window) {
    // Package entry for the close listener.
    windows.remove(window);
  }
}
