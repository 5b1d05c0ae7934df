package jcolumn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ColumnOrderPresetTest {
	/** The read-only order preset gives fixed layouts, and its ordering puts the main column first. */
	@Test
	void fixedLayoutLeadsWithTheMainColumn() {
		System.setProperty("settings.dir", System.getProperty("java.io.tmpdir"));
		TickerColumns.initialize();
		ColumnOrderPreset preset = new ColumnOrderPreset("Orders", true);

		Layout layout = preset.createLayout();
		assertTrue(layout.isFixed());

		Columns page = new Columns();
		page.addColumns(new int[] {0, 7, 99});
		preset.applyOrder(page);
		assertEquals(99, ((Column) page.get(0)).getId());
		assertEquals(0, ((Column) page.get(1)).getId());
	}
}
