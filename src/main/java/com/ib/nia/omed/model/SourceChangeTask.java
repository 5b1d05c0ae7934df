package com.ib.nia.omed.model;

import com.ib.nia.service.PriceSource;

/**
 * Makes a curve show a new source, on the event thread.
 */
class SourceChangeTask implements Runnable {
	private final VolCurveDataset dataset;
	private final PriceSource source;

	SourceChangeTask(VolCurveDataset dataset, PriceSource source) {
		this.dataset = dataset;
		this.source = source;
	}

	public void run() {
		// Only calls setSource. Running it on the event thread is up to whoever schedules the
		// task.
		dataset.setSource(source);
	}
}
