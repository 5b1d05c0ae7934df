package feature.liquidhours;

import feature.description.TitledEntry;
import trader.common.tag.Tag;

/**
 * A section title of the trading hours in a description, shown as a row of its own with empty
 * rows before or after it where asked.
 */
public class SectionHeaderEntry extends TitledEntry {

	/**
	 * Both flags are fixed at construction and only read through their getters.
	 */
	private final boolean spaceBefore;
	private final boolean spaceAfter;

	public SectionHeaderEntry(Tag tag, Object value, boolean spaceBefore, boolean spaceAfter) {
		// The tag and value go to TitledEntry together with the constant 2.
		super(tag, value, 2);
		this.spaceBefore = spaceBefore;
		this.spaceAfter = spaceAfter;
	}

	public boolean spaceBefore() {
		return spaceBefore;
	}

	public boolean spaceAfter() {
		return spaceAfter;
	}
}
