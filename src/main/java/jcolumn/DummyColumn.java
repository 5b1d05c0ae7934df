package jcolumn;

/**
 * A column with no data of its own that holds a place in a layout; an overline runs on across it.
 */
public class DummyColumn extends Column {
	/**
	 * Only passes the id and name on; adds no behaviour.
	 */
	public DummyColumn(int id, String name) {
		super(id, name);
	}
}
