package feature.company.fundamentals.types;

import feature.company.fundamentals.SectionType;

import jclient.ClientContext;

import java.util.HashMap;
import java.util.Map;

import trader.common.tag.DefaultLocationTag;

/**
 * The kind of a fundamentals section, one for each section tag. Coded sections, named by a finance
 * level code rather than a tag, share the CODED kind. Kinds are compared by identity and by id.
 */
public final class SectionKind {
	/**
	 * Must stay declared before CODED: CODED's initializer calls fromTag, which would find this
	 * map still null. It is guarded by fromTag's lock.
	 */
	private static final Map byTag = new HashMap();
	private static int nextId;

	/**
	 * The first kind made, during class initialization, so its id is 0.
	 */
	public static final SectionKind CODED = fromTag(DefaultLocationTag.CODED_SECTION.key());

	private final int id;
	private final String tag;

	private SectionKind(String tag) {
		this.tag = tag;
		this.id = nextId++;
	}

	/** The kind of the sections with this tag; the first call for a tag creates it. */
	public static synchronized SectionKind fromTag(String tag) {
		SectionKind kind = (SectionKind) byTag.get(tag);
		if (kind == null) {
			kind = new SectionKind(tag);
			byTag.put(tag, kind);
		}
		return kind;
	}

	public int id() {
		return id;
	}

	/** Every kind of section may be expanded to show its data. */
	public boolean isExpandable() {
		return true;
	}

	/** the code the section settings know the kind by: its tag */
	public String getCode() {
		return tag;
	}

	/** the category the dialog lists the kind under */
	public SectionType getSectionType() {
		// Only the similar-products tag maps to SIMILAR_PRODUCTS; every other, CODED included,
		// maps to COMPANY.
		return DefaultLocationTag.SIMILAR_PRODUCTS_SECTION.key().equals(tag) ? SectionType.SIMILAR_PRODUCTS : SectionType.COMPANY;
	}

	/** the user has not switched the kind off */
	public boolean isEnabled() {
		// Reads the current settings on every call, so a change shows at once.
		return ClientContext.getInstance().getSectionSettings().isEnabled(tag);
	}

	/** may be shown: the user has not switched it off */
	public boolean isAvailable() {
		return isEnabled();
	}

	public String toString() {
		return tag;
	}
}
