package jcolumn;

import java.util.ArrayList;

/**
 * An ordered list of columns.
 */
public class Columns extends ArrayList {

	/** The column with the id, or null. */
	public Column getColumn(int id) {
		for (Object o : this) {
			Column c = (Column) o;
			if (c.getId() == id) {
				return c;
			}
		}
		return null;
	}
}
