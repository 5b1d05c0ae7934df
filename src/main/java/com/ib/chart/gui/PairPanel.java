/*
 * Lays out two components in a row with a 5-pixel gap on the blade title background, and forwards
 * the enable state to each one that supports it.
 */
package com.ib.chart.gui;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

import veldaren.plaf.BladeTitlePane;
import veldaren.plaf.Enableable;

/**
* Displays a pair of JComponent side by side
*/
class PairPanel extends JPanel implements Enableable {
	private final JComponent first;
	private final JComponent second;
	
	public PairPanel(JComponent first, JComponent second) {
		this.first = first;
		this.second = second;

		//Set the background color of the panel
		setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
		// Opaque so that the blade background set next is actually painted.
		setOpaque(true);
		setBackground(BladeTitlePane.getBladeBackground());
		
		add(first); 
		add(Box.createHorizontalStrut(5));
		add(second); 
	}
	
	@Override
	public void setEnabledState(boolean enable) {
		// With BaseChartPanel.flag set only the first component receives the state.
		if (BaseChartPanel.flag) {
			if (first instanceof Enableable) {
				((Enableable)first).setEnabledState(enable);
			}
			return;
		}
		if (first instanceof Enableable) {
			((Enableable)first).setEnabledState(enable);
		}
		if (second instanceof Enableable) {
			((Enableable)second).setEnabledState(enable);
		}
	}
}
