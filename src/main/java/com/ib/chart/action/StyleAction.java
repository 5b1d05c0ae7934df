package com.ib.chart.action;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import trader.common.IconKey;

/**
 * One entry of a ChartActionGroup: picks a style by its index in the group.
 */
public abstract class StyleAction extends AbstractAction {
	private final int index;

	protected StyleAction(String label, IconKey image, int index) {
		super(label, image.getIcon());
		this.index = index;
	}

	public int getIndex() {
		return index;
	}

	/** Applies the style */
	public abstract void run();

	/**
	 * A button or menu pick runs the style, so subclasses only supply run.
	 */
	public void actionPerformed(ActionEvent e) {
		run();
	}
}
