package com.ib.chart.gui;

import java.awt.Font;

import javax.swing.JLabel;

/** Sets the font of a chart's quote zone (its message strip and quote table) to the config's size */
final class QuoteZoneFontAction implements SettingsListener {
	public boolean apply(SubChartPanel chart) {
		float size = chart.getWindowConfig().getQuoteZoneFontSize();
		JLabel label = SubChartPanel.getMessageLabel(chart);
		label.setFont(label.getFont().deriveFont(size));
		QuoteTablePanel quotes = SubChartPanel.getQuoteTablePanel(chart);
		Font font = quotes.getTable().getFont().deriveFont(size);
		quotes.getTable().setFont(font);
		// The row height is the new line height plus 2 pixels. For example, a 15 pixel line height
		// gives 17 pixel rows.
		quotes.getTable().setRowHeight(quotes.getTable().getFontMetrics(font).getHeight() + 2);
		chart.relayout();
		// Always true, so every chart it is applied to takes the change.
		return true;
	}
}
