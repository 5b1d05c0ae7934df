package jcolumn.quotedetails;

import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import jcolumn.Column;

import jtable.basic.TableView;

/**
 * Quote details column that shows bid size, bid, ask and ask size of a row in one cell, as
 * "size x bid" and "ask x size" laid out by BidAskPanel.
 */
public class BidAskGroupColumn extends Column implements ColumnProvider, PricesGroupColumn {
	/**
	 * This size is shared, so emptySize hands out copies; a caller that changes one cannot change
	 * the others.
	 */
	private static final Dimension EMPTY_SIZE = new Dimension(0, 0);

	private final Column[] parts;
	private final JLabel[] labels;
	private final BidAskPanel panel;

	/** The parts are the bid size, bid, ask and ask size columns, in that order. */
	public BidAskGroupColumn(int id, String name, Column bidSize, Column bid, Column ask, Column askSize) {
		super(id, name);
		parts = new Column[] {bidSize, bid, ask, askSize};
		// There is one label per part. The labels are reused for every cell this column renders.
		labels = new JLabel[parts.length];
		for (int i = 0; i < labels.length; i++) {
			labels[i] = new JLabel();
			// The labels are not opaque, so the panel's background shows through them.
			labels[i].setOpaque(false);
		}
		panel = new BidAskPanel(this);
	}

	/** The size of a missing part of a row. */
	static Dimension emptySize() {
		return new Dimension(EMPTY_SIZE);
	}

	public TableCellRenderer getCellRenderer(final TableView view) {
		return new TableCellRenderer() {
			public Component getTableCellRendererComponent(JTable table, Object row, boolean isSelected, boolean hasFocus, int rowIndex, int columnIndex) {
				// Each part re-renders its own label for this row before the panel lays out the
				// labels.
				List comps = new ArrayList();
				for (int i = 0; i < parts.length; i++) {
					parts[i].renderCell(view, row, labels[i], isSelected, hasFocus);
					comps.add(labels[i]);
				}
				panel.setRowComponents(comps);
				// Every cell gets the same panel back, filled with the current row.
				return panel;
			}
		};
	}

	/** A row with an instrument shows its quote. */
	public boolean matches(jclient.Row row) {
		// A null row or a row without an instrument shows no quote.
		return row != null && row.getInstrument() != null;
	}

	/** The parts, which the row's cells are observed for. */
	public jcolumn.Columns getColumns() {
		// Each call builds a new list, in bid size, bid, ask, ask size order.
		jcolumn.Columns columns = new jcolumn.Columns();
		for (int i = 0; i < parts.length; i++) {
			columns.add(parts[i]);
		}
		return columns;
	}
}
