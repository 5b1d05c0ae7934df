/*
 * Builds the layout of an order preset after TickerColumns is initialised and checks that it is
 * fixed and not removable.
 */
package jcolumn;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ColumnOrderPresetTest {
	/** The order preset gives fixed layouts the user cannot delete. */
	@Test
	void presetLayoutsAreFixedAndCannotBeDeleted() {
		// settings.dir is set to the system temp folder before the column catalog is initialised.
		System.setProperty("settings.dir", System.getProperty("java.io.tmpdir"));
		TickerColumns.initialize();
		ColumnOrderPreset preset = new ColumnOrderPreset("Orders", true);

		Layout layout = preset.createLayout();
		assertTrue(layout.isFixed());
		assertFalse(layout.isRemovable());
	}
}
