package com.ib.nia.omed.model.control;

import com.ib.nia.omed.model.VolCurveDataset;

/**
 * Told when a curve is frozen for editing or shown live again.
 */
public interface FreezeListener {
	/**
	 * frozen is true when the curve is frozen for editing, and false when it is shown live again.
	 */
	void frozenChanged(VolCurveDataset dataset, boolean frozen);
}
