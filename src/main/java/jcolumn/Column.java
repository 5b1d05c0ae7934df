package jcolumn;

/**
 * A column of a page layout, known by its column id.
 */
public class Column {
	/** Set, the columns skip their own consistency checks. */
	public static boolean skipChecks;

	private final int id;
	private final String name;

	public Column(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	private int width;

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	@Override
	public String toString() {
		return name;
	}
}
