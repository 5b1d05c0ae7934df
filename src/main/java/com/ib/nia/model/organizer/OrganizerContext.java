package com.ib.nia.model.organizer;

import com.ib.nia.refstore.RefStore;

/**
 * What the nodes of the organizer tree share: the organizer that holds them (ModelOrganizer), and
 * through it the reference data store.
 */
public interface OrganizerContext {
	/**
	 * The reference data store the nodes read from.
	 */
	RefStore getRefStore();

	/** The time the model's values are taken at. */
	java.util.GregorianCalendar getBaseTime();
}
