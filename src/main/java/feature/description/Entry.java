package feature.description;

import trader.common.tag.DefaultLocationTag;
import trader.common.tag.Tag;

/**
 * One line of a contract description: the renderer turns each kind into its own table rows.
 */
public abstract class Entry {

	/** Marks a break between sections; the renderer shows it as one empty row. */
	public static final Entry SEPARATOR = new Entry(DefaultLocationTag.NONE) {
	};

	private final Tag tag;

	/**
	 * The tag must not be null, because toString reads its key.
	 */
	protected Entry(Tag tag) {
		this.tag = tag;
	}

	public Tag tag() {
		return tag;
	}

	/**
	 * Called with the list's context just before the entry is shown; entries that take their
	 * values from the context read them here.
	 */
	public void prepare(Object context) {
	}

	@Override
	public String toString() {
		// An anonymous subclass such as SEPARATOR has an empty simple name, so it prints as just
		// [key].
		return getClass().getSimpleName() + "[" + tag.key() + "]";
	}
}
