package feature.company.fundamentals;

import trader.common.tag.DefaultLocationTag;
import trader.common.tag.Tag;

/**
 * The fundamentals sections manager: the active sections the company pages show, starting with the
 * ranked report sections, and what the sections dialog asks for and sets.
 */
public class UnderlyingNode {
	private static final Tag[] RANKED_SECTIONS = { DefaultLocationTag.SECTION_ORDER_10, DefaultLocationTag.SECTION_ORDER_20,
			DefaultLocationTag.SECTION_ORDER_30, DefaultLocationTag.SECTION_ORDER_40, DefaultLocationTag.SECTION_ORDER_50,
			DefaultLocationTag.SECTION_ORDER_60, DefaultLocationTag.SECTION_ORDER_70, DefaultLocationTag.SECTION_ORDER_80,
			DefaultLocationTag.SECTION_ORDER_90, DefaultLocationTag.SECTION_ORDER_100, DefaultLocationTag.SECTION_ORDER_110,
			DefaultLocationTag.SECTION_ORDER_120, DefaultLocationTag.SECTION_ORDER_130 };

	private ActiveSections sections;

	public UnderlyingNode() {
		sections = new ActiveSections();
		for (int i = 0; i < RANKED_SECTIONS.length; i++) {
			final Section section = new Section(RANKED_SECTIONS[i]);
			section.setExpanded(true);
			sections.add(section);
		}
	}

	/** Tells the callback of a copy of the active sections. */
	public void requestActiveSections(ActiveSectionsCallback callback) {
		final ActiveSections copy;
		synchronized (this) {
			copy = (ActiveSections) sections.clone();
		}
		callback.onSectionsLoaded(copy);
	}

	/** Makes the sections the active ones. */
	public void applySections(ActiveSections sections) {
		setSections(this, sections);
	}

	static ActiveSections getSections(UnderlyingNode owner) {
		synchronized (owner) {
			return owner.sections;
		}
	}

	static void setSections(UnderlyingNode owner, ActiveSections sections) {
		synchronized (owner) {
			owner.sections = sections;
		}
	}
}
