package com.ib.chart.gui;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The footer line under a chart window's header: a status text, shown and highlighted as the
 * window's layout asks.
 */
public class ChartFooter extends JPanel {
	/**
	 * A single space keeps the label at text height when there is no status.
	 */
	private final JLabel text = new JLabel(" ");
	private BaseChartPanel.FooterModel model;

	public ChartFooter() {
		super(new BorderLayout());
		add(text, BorderLayout.CENTER);
	}

	public void setText(String status) {
		// Null or empty text is stored as a space, for the same reason.
		text.setText(status == null || status.length() == 0 ? " " : status);
	}

	public String getText() {
		// Trimmed, so the placeholder space reads back as an empty string.
		return text.getText().trim();
	}

	/** Shows or hides the footer; a highlighted footer gets a line above it */
	public void update(boolean isShowing, boolean isHighlighted) {
		setVisible(isShowing);
		setBorder(isHighlighted ? BorderFactory.createMatteBorder(1, 0, 0, 0, Color.GRAY) : null);
	}

	/** Shows the status of the chart the model belongs to, as it is each time the footer is painted */
	public void setModel(BaseChartPanel.FooterModel model) {
		this.model = model;
		setText(model.getText());
	}

	protected void paintComponent(java.awt.Graphics g) {
		// The text is taken from the model on each paint, so it follows the chart without being
		// told.
		if (model != null) {
			setText(model.getText());
		}
		super.paintComponent(g);
	}

	/** Clears the status text */
	public void reset() {
		// Dropping the model stops later paints from bringing the text back.
		model = null;
		setText(null);
	}
}
