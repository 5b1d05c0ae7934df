package jutils;

import java.awt.Window;

/**
 * The desktop's windows as a whole. A refresh redraws every window shown, so their tables show
 * settings that changed behind them (such as the exchange groups).
 */
public final class DesktopUtils {
	public static final DesktopUtils instance = new DesktopUtils();

	private DesktopUtils() {
	}

	public void refresh() {
		// getWindows includes owned windows and dialogs, shown or not, so hidden ones are skipped
		// below.
		for (Window window : Window.getWindows()) {
			// A hidden window is painted anew when it is shown.
			if (window.isShowing()) {
				window.repaint();
			}
		}
	}

  /** whether the program runs under its tests (system property testMode) */
  public static boolean isTestMode() {
    return Log.isTestMode();
  }
}
