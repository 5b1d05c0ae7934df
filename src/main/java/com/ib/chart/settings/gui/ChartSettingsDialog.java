package com.ib.chart.settings.gui;

import java.awt.Dialog;
import java.awt.Window;

/**
 * The chart settings dialog: while a modal settings dialog is open the charts take no mouse input.
 */
public class ChartSettingsDialog {
	public static boolean isActive() {
		for (Window window : Window.getWindows()) {
			// Any showing modal dialog counts, not only a chart settings one.
			if (window instanceof Dialog && ((Dialog) window).isModal() && window.isShowing()) {
				return true;
			}
		}
		return false;
	}
}
