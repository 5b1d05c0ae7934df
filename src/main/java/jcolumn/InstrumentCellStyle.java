package jcolumn;

import java.awt.Color;
import java.awt.Component;

import jclient.Instrument2;

/**
 * The style a cell takes from its row's contract: the cells of a contract that can no longer be
 * traded, expired or unknown, are greyed.
 */
public class InstrumentCellStyle {
	private static final Color INACTIVE = Color.gray;

	private InstrumentCellStyle() {
	}

	public static void apply(Component component, Instrument2 instrument) {
		// A null instrument leaves the component as it is. This never restores a colour, so a
		// reused component needs its foreground reset beforehand.
		if (instrument != null && (instrument.isExpired() || !instrument.isValid())) {
			component.setForeground(INACTIVE);
		}
	}
}
