package jcolumn;

/**
 * A column that shows the values of several columns side by side in one cell; its header is drawn
 * by a composite header renderer rather than as one text.
 */
public class CompositeColumn extends Column {
	private final Column[] parts;

	public CompositeColumn(int id, String name, Column... parts) {
		super(id, name);
		this.parts = parts;
	}

	public Column[] getParts() {
		return parts;
	}

	/** the parts' values, joined by a blank */
	@Override
	public Object getValue(jclient.Row row) {
		StringBuilder text = new StringBuilder();
		for (Column part : parts) {
			Object value = part.getValue(row);
			// Null values are skipped without a blank; with no parts the text is empty, never
			// null.
			if (value != null) {
				text.append(text.length() > 0 ? " " : "").append(value);
			}
		}
		return text.toString();
	}
}
