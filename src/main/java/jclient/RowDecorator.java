package jclient;

import java.awt.Color;
import java.awt.Component;

/** Marks a cell whose row shows frozen (snapshot) market data: it takes a grey background. */
public class RowDecorator {
	private static final Color FROZEN_BACKGROUND = new Color(225, 225, 230);

	public static void decorate(Row row, Instrument2 instrument, Component component) {
		// Without a row or an instrument, the component keeps whatever background it already has.
		if (row != null && instrument != null && row.isFrozen()) {
			component.setBackground(FROZEN_BACKGROUND);
		}
	}
}
