package feature.company.fundamentals;

import trader.common.tag.Tag;

/**
 * The category a kind of section belongs to; the sections dialog lists the sections under one
 * group row per category.
 */
public class SectionType {
	/** the company's own report sections */
	public static final SectionType COMPANY = new SectionType(new Tag("Company_Sections"));
	/** the sections of the similar products scans */
	public static final SectionType SIMILAR_PRODUCTS = new SectionType(new Tag("Similar_Products_Sections"));

	private final Tag tag;
	/**
	 * This is null until the first getOrCreateGroup and is guarded by this instance's monitor.
	 */
	private ISection group;

	private SectionType(Tag tag) {
		this.tag = tag;
	}

	public Tag tag() {
		return tag;
	}

	public String displayName() {
		return tag.text();
	}

	/** the group row of the category, made on first use */
	public synchronized ISection getOrCreateGroup() {
		// The method is synchronized, so threads asking at the same time all get the same group.
		if (group == null) {
			group = SectionType$SectionGroup.of(tag);
		}
		return group;
	}
}
