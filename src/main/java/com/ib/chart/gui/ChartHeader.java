package com.ib.chart.gui;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * The header line of a chart window: the title of its active chart.
 */
public class ChartHeader {
	private final JLabel title = new JLabel();

	public JComponent getComponent() {
		return title;
	}

	public void setTitle(String text) {
		title.setText(text);
	}

	public String getTitle() {
		return title.getText();
	}

	public void setBackground(Color bg) {
		// A JLabel is not opaque by default, so this colour shows only once the label is made
		// opaque.
		title.setBackground(bg);
	}
}
