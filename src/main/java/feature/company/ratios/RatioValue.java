package feature.company.ratios;

import trader.common.tag.Tag;

/**
 * A ratio of a company's figures with the tag of the lookup it came from; the description adds
 * that tag's text to the entry's title.
 */
public class RatioValue {

	private final Tag tag;
	private final String value;

	public RatioValue(Tag tag, String value) {
		this.tag = tag;
		this.value = value;
	}

	public Tag tag() {
		return tag;
	}

	@Override
	public String toString() {
		// The ratio's text alone, without the tag.
		return value;
	}
}
