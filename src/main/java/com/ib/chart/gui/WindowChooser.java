package com.ib.chart.gui;

import com.ib.chart.ChartWindow;

import java.util.Set;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import ji18n.Language;

/**
 * Lets the user pick one of the open chart windows, listed by title.
 */
public class WindowChooser {
	private WindowChooser() {
	}

	/** The window picked, or null when the user cancels */
	public static ChartWindow choose(JFrame frame, Set windows) {
		// The set is raw: every element must be a ChartWindow, or toArray throws
		// ArrayStoreException.
		ChartWindow[] choices = (ChartWindow[]) windows.toArray(new ChartWindow[windows.size()]);
		String[] titles = new String[choices.length];
		for (int i = 0; i < choices.length; i++) {
			// Numbered from 1, so windows with the same title get distinct entries, e.g. "1: A"
			// and "2: A".
			titles[i] = (i + 1) + ": " + choices[i].getTitle();
		}
		Object picked = JOptionPane.showInputDialog(frame, Language.get("Select_Chart_Window"), Language.get("Charts"),
				JOptionPane.QUESTION_MESSAGE, null, titles, titles.length > 0 ? titles[0] : null);
		for (int i = 0; i < titles.length; i++) {
			// Matched by text; thanks to the number each entry maps back to one window. No windows
			// or cancel gives null.
			if (titles[i].equals(picked)) {
				return choices[i];
			}
		}
		return null;
	}
}
