package jcolumn.composite;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;

import jclient.ClientContext;
import jclient.Row;

import jcolumn.ColumnCategory;
import jcolumn.Layout;
import jcolumn.NonEditableOrderColumn;
import jcolumn.sort.ComparatorSource;

import jtable.basic.TableView;

/**
 * An order column whose cell is made of parts (CompositePart), laid out one after the other.
 * The parts are added when the column is put into a layout.
 */
public abstract class CompositeOrderColumn extends NonEditableOrderColumn implements ComparatorSource {
	/** kept with the settings, so a column read back shows its parts */
	private List parts = new ArrayList();

	protected CompositeOrderColumn(int id, CompositePart[] parts, ColumnCategory category) {
		// The same id is passed for both ids the superclass takes.
		super(id, id, category);
		// A null array gives a column with no parts. Duplicates within the array are added once.
		for (int i = 0; parts != null && i < parts.length; i++) {
			addPart(parts[i]);
		}
	}

	/** Adds the part after those the column has, unless it has it already. */
	public void addPart(CompositePart part) {
		// Duplicates are judged by the parts' equals.
		if (!parts.contains(part)) {
			parts.add(part);
		}
	}

	/** Puts the column into the layout; its header is the text of its name id. */
	public void init(ClientContext context, Layout layout, int id) {
		// Must go to super.initColumn, because initColumn calls init and would recurse without
		// end.
		super.initColumn(context, layout, id);
		// The tag key is built from the name id, so name id 7 looks up Column_Name_7.
		headerText = new trader.common.tag.Tag("Column_Name_" + getNameId()).text();
	}

	@Override
	public void initColumn(ClientContext context, Layout layout, int id) {
		init(context, layout, id);
	}

	/** Whether the column can be locked in the given table. */
	public boolean isLockable(Object table) {
		return true;
	}

	/** The parts' texts for the row's order, one after the other. */
	@Override
	public Object getValue(Row row) {
		if (row.getCell() == null) {
			return null;
		}
		StringBuilder text = new StringBuilder();
		for (Object part : parts) {
			String s = ((CompositePart) part).getText(row.getCell());
			// Parts with empty text are skipped, so parts "A", "" and "B" give "A B" with no
			// double space.
			if (s.length() > 0) {
				text.append(text.length() > 0 ? " " : "").append(s);
			}
		}
		// An order whose parts all give empty text shows an empty string, not null.
		return text.toString();
	}

	@Override
	public void renderCell(TableView view, Object row, Component component, boolean isSelected, boolean hasFocus) {
		super.renderCell(view, row, component, isSelected, hasFocus);
		// This is set after super.renderCell, so the centring replaces any alignment the
		// superclass applied.
		if (component instanceof JLabel) {
			((JLabel) component).setHorizontalAlignment(JLabel.CENTER);
		}
	}
}
