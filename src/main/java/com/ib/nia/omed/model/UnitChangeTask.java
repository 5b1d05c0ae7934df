package com.ib.nia.omed.model;

import com.ib.jolt.ref.Volatility.VolUnit;

/**
 * Shows a curve in another volatility unit, on the event thread.
 */
class UnitChangeTask implements Runnable {
	private final VolCurveDataset dataset;
	private final VolUnit unit;

	UnitChangeTask(VolCurveDataset dataset, VolUnit unit) {
		this.dataset = dataset;
		this.unit = unit;
	}

	public void run() {
		// Only calls setVolUnit. The scheduler decides the thread.
		dataset.setVolUnit(unit);
	}
}
