/*
 * Checks that column widths set on one table are written into its window content by scrapeSettings
 * and read back by applySettings on a new table built over a copy of that content.
 */
package trader.common.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

import org.junit.jupiter.api.Test;

import belvalio.AbstractContent;
import belvalio.NewswirePageContent;

import jtable.basic.TableColumnList;
import jtable.basic.TableView;

class ProfilableJtsTableTest {
	private static ProfilableJtsTable table(AbstractContent content) {
		DefaultTableColumnModel columns = new DefaultTableColumnModel();
		columns.addColumn(new TableColumn(0));
		columns.addColumn(new TableColumn(1));
		// The content is handed over through a lambda, and {50, 60} are default widths; a fresh
		// table therefore gets 50 on column 0.
		return new ProfilableJtsTable(new TableView(new TableColumnList()), columns, () -> content, "news", new int[] {50, 60});
	}

	/** A table's widths are kept in its window's content and come back, after a copy of the content, to a new table. */
	@Test
	void keepsColumnWidthsInTheWindowContent() {
		NewswirePageContent content = new NewswirePageContent();
		ProfilableJtsTable first = table(content);
		first.applySettings();
		assertEquals(50, first.getColumnModel().getColumn(0).getPreferredWidth());

		// After the move, view column 0 is TableColumn(1), which gets width 140, and
		// TableColumn(0) gets 70; the second table's columns 0 and 1 show 70 and 140, so the
		// widths follow each model column.
		first.getColumnModel().moveColumn(1, 0);
		first.getColumnModel().getColumn(0).setWidth(140);
		first.getColumnModel().getColumn(1).setWidth(70);
		first.scrapeSettings();

		ProfilableJtsTable second = table(content.copy());
		second.applySettings();
		assertEquals(70, second.getColumnModel().getColumn(0).getPreferredWidth());
		assertEquals(140, second.getColumnModel().getColumn(1).getPreferredWidth());
	}
}
