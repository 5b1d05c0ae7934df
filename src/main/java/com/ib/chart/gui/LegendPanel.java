package com.ib.chart.gui;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

import com.ib.chart.data.LegendModel;

/**
 * The legend beside a chart: one line a graph it shows.
 */
public class LegendPanel extends JPanel {
	private final LegendModel model;

	public LegendPanel(LegendModel model) {
		this.model = model;
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
		// Filled at once from the model's entries.
		refresh();
	}

	/** Lists the graphs again */
	public void refresh() {
		// Rebuilt from scratch; revalidate and repaint make Swing lay out and draw the new labels.
		removeAll();
		for (String entry : model.getEntries()) {
			add(new JLabel(entry));
		}
		revalidate();
		repaint();
	}
}
