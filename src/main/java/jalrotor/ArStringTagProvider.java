package jalrotor;

import jutils.ArString;

import trader.common.tag.DefaultLocationTag;
import trader.common.tag.Tag;

/**
 * Order memory backed by an {@link ArString}, tagged with the default tag.
 *
 * @see feature.oats.dialog.OrderMemory
 * @see ArString
 * @see DefaultLocationTag
 */
class ArStringTagProvider implements feature.oats.dialog.OrderMemory {
	
	/**
	 * The list of strings managed by this provider
	 */
	private final ArString list;

    /**
     * Creates a new ArStringTagProvider with an empty list.
     */
    ArStringTagProvider() {
		super();
		// Each provider owns one list, created empty. getList returns this same instance, so
		// callers' changes persist in it.
		list = new ArString();
	}
	
	/**
	 * {@inheritDoc}
	 * <p>
	 * Returns the underlying ArString.
	 * </p>
	 */
	public ArString getEntries() {
		return list;
	}

	/**
	 * {@inheritDoc}
	 * <p>
	 * Returns the default tag.
	 * </p>
	 */
	public Tag getTag() {
		// Always the shared default tag instance, whatever the list holds.
		return DefaultLocationTag.INSTANCE;
	}	

}
