package feature.description;

import trader.common.tag.Tag;

/**
 * A value shown in normal weight rather than bold.
 */
public class PlainValueEntry extends ValueEntry {

	/**
	 * A null value is filled in later by a DescriptionProvider context.
	 */
	public PlainValueEntry(Tag tag, Object value) {
		super(tag, value);
	}
}
