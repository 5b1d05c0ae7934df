package feature.selector;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import jclient.ClientContext;

class FeatureSelectionTrackerTest {
	/** A time in force selected in the session's feature selection is no longer offered; the others stay. */
	@Test
	void selectedTimeInForceIsNoLongerAvailable() {
		FeatureSelectionTracker tracker = new FeatureSelectionTracker();
		// Before anything is selected, FOK is offered.
		assertTrue(tracker.isAvailable("FOK"));

		// The tracker was created before this selection and still sees it, so it reads the
		// session's selection rather than a copy.
		ClientContext.getInstance().getFeatures().select(Config.FOK);

		assertFalse(tracker.isAvailable("FOK"));
		assertTrue(tracker.isAvailable("GTD"));
		// A code still offered maps back to its Config constant.
		assertSame(Config.GTD, tracker.getFeatureByCode("GTD"));
	}
}
