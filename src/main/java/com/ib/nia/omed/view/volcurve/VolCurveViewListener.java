package com.ib.nia.omed.view.volcurve;

import com.ib.nia.omed.model.VolCurveDataset;

/**
 * Told when a curve's way of being shown changes, and when it is taken off the view.
 */
public interface VolCurveViewListener {
	void displayChanged(VolCurveDataset dataset);

	/**
	 * Told when the curve is taken off the view, separately from display changes.
	 */
	void removedFromView(VolCurveDataset dataset);
}
