package feature.inline;

import java.awt.Color;

import jtable.basic.RowSource;
import jtable.layout.TableLayout;

/**
 * Content shown inline, under the table it belongs to: a panel laid out like the table, showing
 * the rows of a row source.
 */
public class InlineView {
	private final InlinePanel panel = new InlinePanel();
	private TableLayout tableLayout;
	private RowSource rowSource;

	public InlinePanel getPanel() {
		return panel;
	}

	/** Empties the panel, so it can be filled again. */
	public void reset() {
		// The table layout survives a reset; only the panel's content and the row source are
		// cleared.
		panel.removeAll();
		rowSource = null;
	}

	public TableLayout getTableLayout() {
		return tableLayout;
	}

	public void setTableLayout(TableLayout layout) {
		tableLayout = layout;
	}

	public RowSource getRowSource() {
		return rowSource;
	}

	public void setRowSource(RowSource source) {
		rowSource = source;
	}

	/**
	 * Colours the panel, since this view is not a component itself.
	 */
	public void setBackground(Color color) {
		panel.setBackground(color);
	}
}
