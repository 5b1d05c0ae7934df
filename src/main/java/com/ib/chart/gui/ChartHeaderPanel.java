/*
 * Stacks a chart header above a footer and keeps their visibility and background in step with the
 * window's options.
 */
package com.ib.chart.gui;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JPanel;

/**
* Lays out chart header and footer
*/
public class ChartHeaderPanel extends JPanel {
	private final ChartFooter footer = new ChartFooter();
	private final ChartHeader header;
	
	/** Constructor */
	public ChartHeaderPanel(ChartHeader header) {
		super(new BorderLayout());
		this.header = header;
		add(this.header.getComponent(), BorderLayout.NORTH);
		add(footer, BorderLayout.SOUTH);
	}

	/**
	 * Revalidates and repaints after changing visibility so the border layout drops or restores
	 * the hidden parts.
	 */
	public void updateVisibility(boolean isHeaderShowing, boolean isFooterShowing, boolean isFooterHighlighted) {
		footer.update(isFooterShowing, isFooterHighlighted);
		header.getComponent().setVisible(isHeaderShowing);
		revalidate();
		repaint();
	}
	
	@Override
	public void setBackground(Color bg) {
		super.setBackground(bg);
		// The null checks cover the JPanel constructor calling setBackground before these fields
		// are assigned.
		if (!BaseChartPanel.flag && footer != null) {
			footer.setBackground(bg);
		}
		if (!BaseChartPanel.flag && header != null) {
			header.setBackground(bg);
		}
	}

	public void resetFooter() { 
		footer.reset();
	}
}
