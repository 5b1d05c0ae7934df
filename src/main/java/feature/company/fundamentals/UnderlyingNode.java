package feature.company.fundamentals;

import jutils.async.AsyncJob;
import jutils.async.ResultRegistry;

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

	private static final String ACTIVE_SECTIONS = "ActiveSections";

	private ActiveSections sections;
	private final ResultRegistry results = new ResultRegistry();

	public UnderlyingNode() {
		sections = new ActiveSections();
		for (int i = 0; i < RANKED_SECTIONS.length; i++) {
			final Section section = new Section(RANKED_SECTIONS[i]);
			section.setExpanded(true);
			sections.add(section);
		}
	}

	/**
	 * Loads the active sections off the caller's thread; the callback hears of them, or of the
	 * error, through the "ActiveSections" sink.
	 */
	public void requestActiveSections(ActiveSectionsCallback callback) {
		results.register(ACTIVE_SECTIONS, new ResultForwarder(this, callback));
		final AsyncJob job = new SectionLoadAction(this);
		new Thread(new Runnable() {
			public void run() {
				job.execute();
			}
		}, "FundamentalsSections").start();
	}

	/** Tells the callback of a copy of the sections held. */
	static void requestSections(UnderlyingNode owner, ActiveSectionsCallback callback) {
		final ActiveSections copy;
		synchronized (owner) {
			copy = (ActiveSections) owner.sections.clone();
		}
		callback.onSectionsLoaded(copy);
	}

	static ResultRegistry getResultRegistry(UnderlyingNode owner) {
		return owner.results;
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

	/** Hands the active sections again to the callback registered for them. */
	static void refresh(UnderlyingNode owner) {
		new SectionLoadAction(owner).execute();
	}
}
