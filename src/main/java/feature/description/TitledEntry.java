package feature.description;

import trader.common.tag.Tag;

/**
 * The title of a group: the entries after it, up to the next title, are shown under it. Level 1
 * is a top title in large coloured text; deeper levels are plain bold.
 */
public class TitledEntry extends ValueEntry {

	/**
	 * 1 is the top level; higher numbers are deeper titles.
	 */
	private final int level;

	public TitledEntry(Tag tag, Object value, int level) {
		super(tag, value);
		this.level = level;
	}

	public int level() {
		return level;
	}
}
