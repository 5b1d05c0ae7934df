package jcolumn;

import java.util.ArrayList;

/**
 * An ordered list of columns.
 */
public class Columns extends ArrayList {

	/** The column with the id, or null. */
	public Column getColumn(int id) {
		// Linear search; the first column with a matching id wins.
		for (Object o : this) {
			Column c = (Column) o;
			if (c.getId() == id) {
				return c;
			}
		}
		return null;
	}

	/** Whether the list holds the column with the id. */
	public boolean contains(int id) {
		return getColumn(id) != null;
	}

	/** Adds the catalogue's column with the id unless the list holds it or the catalogue lacks it. */
	public void addColumn(int id) {
		Column c = TickerColumns.getCatalog().getColumn(id);
		// Adding an id twice leaves one column, so callers may add freely.
		if (c != null && !contains(id)) {
			add(c);
		}
	}

	public void addColumns(int[] ids) {
		// ids must not be null.
		for (int i = 0; i < ids.length; i++) {
			addColumn(ids[i]);
		}
	}

	/** Puts the catalogue's column with the id in front, unless the list holds it or the catalogue lacks it. */
	public void insertColumn(int id) {
		Column c = TickerColumns.getCatalog().getColumn(id);
		if (c != null && !contains(id)) {
			add(0, c);
		}
	}

	public void appendColumn(int id) {
		addColumn(id);
	}

	public void addById(int id) {
		addColumn(id);
	}

	public void addExtraColumn(int id) {
		addColumn(id);
	}

	/** Replaces the columns by those with the ids. */
	public void setColumns(int[] ids) {
		// Ids the catalogue lacks are simply missing afterwards.
		clear();
		addColumns(ids);
	}

	public void addPreset(ColumnPreset preset) {
		preset.apply(this);
	}

	/** Moves the column with the id to the front. */
	public void setFirstColumn(int id) {
		Column c = getColumn(id);
		if (c != null) {
			remove(c);
			add(0, c);
		}
	}

	/**
	 * -1 means no main column is set.
	 */
	private int mainColumnId = -1;

	public void setMainColumn(int id) {
		mainColumnId = id;
	}

	/** The main column, or null when none is set or the list lacks it. */
	public Column getMainColumn() {
		return getColumn(mainColumnId);
	}

	/** Replaces each column by the catalogue's column of its id; those the catalogue lacks stay. */
	public void refresh() {
		for (int i = 0; i < size(); i++) {
			// Matched by id; the replacement keeps the old column's position.
			Column c = TickerColumns.getCatalog().getColumn(((Column) get(i)).getId());
			if (c != null) {
				set(i, c);
			}
		}
	}

	public void removeAllElements() {
		clear();
	}

	/** Shows the catalogue's column with the id at the end of the list, unless it is there already. */
	public void includeColumn(int id) {
		addColumn(id);
	}

	/** Takes the column with the id off the list. */
	public void excludeColumn(int id) {
		removeColumnById(id);
	}

	/** Removes the column with the given id, if the list holds it. */
	public void removeColumnById(int id) {
		Column c = getColumn(id);
		if (c != null) {
			remove(c);
		}
	}

	/** The column with the id, or null. */
	public Column findColumn(int id) {
		return getColumn(id);
	}

	/** Moves the column to the index, counted before it is taken out; a column the list lacks stays out. */
	public void moveColumn(Column column, int index) {
		// Found with equals, as ArrayList.indexOf does.
		int from = indexOf(column);
		if (from < 0) {
			return;
		}
		remove(from);
		// The index counts places before removal. For example, in [A,B,C,D], moving A to 3 gives
		// [B,C,A,D]. An index past the end puts the column last.
		add(Math.min(from < index ? index - 1 : index, size()), column);
	}
}
