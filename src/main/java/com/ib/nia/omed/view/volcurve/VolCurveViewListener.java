package com.ib.nia.omed.view.volcurve;

import com.ib.nia.omed.model.VolCurveDataset;

/**
 * Told when a curve's way of being shown changes (a), and when it is taken off the view (b).
 */
public interface VolCurveViewListener {
	void a(VolCurveDataset dataset);

	/**
	 * Unlike a, b means the curve leaves the view entirely.
	 */
	void b(VolCurveDataset dataset);
}
