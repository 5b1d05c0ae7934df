package feature.company.fundamentals;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jclient.ClientContext;
import jutils.async.AsyncJob;
import jutils.async.ResultRegistry;

import trader.common.tag.DefaultLocationTag;
import trader.common.tag.Tag;

import scanner.similarproducts.SimilarProductsCallback;
import scanner.similarproducts.SimilarProductsScan;
import scanner.similarproducts.SimilarProductsScanList;

/**
 * The fundamentals sections manager: the active sections the company pages show, starting with the
 * ranked report sections, and what the sections dialog asks for and sets.
 */
public class SectionsManager {
	/**
	 * The ranked sections take this order in every section list the manager builds.
	 */
	private static final Tag[] RANKED_SECTIONS = { DefaultLocationTag.SECTION_ORDER_10, DefaultLocationTag.SECTION_ORDER_20,
			DefaultLocationTag.SECTION_ORDER_30, DefaultLocationTag.SECTION_ORDER_40, DefaultLocationTag.SECTION_ORDER_50,
			DefaultLocationTag.SECTION_ORDER_60, DefaultLocationTag.SECTION_ORDER_70, DefaultLocationTag.SECTION_ORDER_80,
			DefaultLocationTag.SECTION_ORDER_90, DefaultLocationTag.SECTION_ORDER_100, DefaultLocationTag.SECTION_ORDER_110,
			DefaultLocationTag.SECTION_ORDER_120, DefaultLocationTag.SECTION_ORDER_130 };

	private static final String ACTIVE_SECTIONS = "ActiveSections";

	private ActiveSections sections;
	private final ResultRegistry results = new ResultRegistry();
	/** rebuilds the sections when the similar products service has new scans */
	private final SimilarProductsCallback updateTarget = new DefaultsResetCallback(this);

	public SectionsManager() {
		sections = new ActiveSections();
		// These are the same ranked sections buildSections makes, so the manager holds sections
		// before any load.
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
		// The sink is registered before the job starts, so the result has somewhere to go.
		results.register(ACTIVE_SECTIONS, new ResultForwarder(this, callback));
		final AsyncJob job = new SectionLoadAction(this);
		// Each request starts its own thread, so overlapping requests run at the same time.
		new Thread(new Runnable() {
			public void run() {
				job.execute();
			}
		}, "FundamentalsSections").start();
	}

	/** Tells the callback of a copy of the sections held. */
	static void requestSections(SectionsManager owner, ActiveSectionsCallback callback) {
		final ActiveSections copy;
		synchronized (owner) {
			// The clone is taken under the lock. The callback then runs outside the lock, on the
			// caller's thread.
			copy = (ActiveSections) owner.sections.clone();
		}
		callback.onSectionsLoaded(copy);
	}

	static ResultRegistry getResultRegistry(SectionsManager owner) {
		return owner.results;
	}

	/** Makes the sections the active ones. */
	public void applySections(ActiveSections sections) {
		setSections(this, sections);
	}

	static ActiveSections getSections(SectionsManager owner) {
		synchronized (owner) {
			// Returns the held object itself, not a copy, unlike requestSections.
			return owner.sections;
		}
	}

	static void setSections(SectionsManager owner, ActiveSections sections) {
		synchronized (owner) {
			owner.sections = sections;
		}
	}

	/** Hands the active sections again to the callback registered for them. */
	static void refresh(SectionsManager owner) {
		// Runs on the caller's thread, unlike requestActiveSections.
		new SectionLoadAction(owner).execute();
	}

	static Object getLock(SectionsManager owner) {
		// The lock is the manager itself, the same monitor that getSections and setSections use.
		return owner;
	}

	static ClientContext getApp() {
		return ClientContext.getInstance();
	}

	static SimilarProductsCallback getUpdateTarget(SectionsManager owner) {
		return owner.updateTarget;
	}

	/**
	 * The ranked report sections, expanded, then one similar products section per scan, titled by
	 * the scan and expanded when the scan found products.
	 */
	static ActiveSections buildSections(SectionsManager owner, SimilarProductsScanList list) {
		final ActiveSections built = new ActiveSections();
		for (int i = 0; i < RANKED_SECTIONS.length; i++) {
			final Section section = new Section(RANKED_SECTIONS[i]);
			section.setExpanded(true);
			built.add(section);
		}
		// The iterator is raw, so every element must be a SimilarProductsScan or the cast throws.
		for (Iterator it = list.iterator(); it.hasNext();) {
			final SimilarProductsScan scan = (SimilarProductsScan) it.next();
			final Section section = new Section(DefaultLocationTag.SIMILAR_PRODUCTS_SECTION.key(), scan.getName(), null);
			section.setExpanded(scan.hasResults());
			built.add(section);
		}
		return built;
	}

	/** the ranked report sections the user has switched off in the section settings */
	static ISection[] getExcludedSections() {
		final List excluded = new ArrayList();
		for (int i = 0; i < RANKED_SECTIONS.length; i++) {
			// A new Section is made for each tag only to read whether its type is enabled.
			final Section section = new Section(RANKED_SECTIONS[i]);
			if (!section.getType().isEnabled()) {
				excluded.add(section);
			}
		}
		return (ISection[]) excluded.toArray(new ISection[excluded.size()]);
	}

	/** Hands the changed sections to the callback registered for them, if one is. */
	static void fireSectionsChanged(SectionsManager owner) {
		// Reloads only when requestActiveSections has registered a sink under this key.
		if (owner.results.lookup(ACTIVE_SECTIONS) != null) {
			refresh(owner);
		}
	}
}
