package com.ib.nia.model.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.IntConsumer;

/**
 * Runs the model's work off the caller's thread. Each schedule call marks what changed, as a bit
 * of a mask (the organizer uses 1 for contracts, 4 for interest, 16 for prices); the work is then
 * run once, on one thread, for all the bits marked since it last ran.
 */
public class TaskRunner {
	private final IntConsumer work;
	private final ExecutorService thread = Executors.newSingleThreadExecutor(r -> {
		Thread t = new Thread(r, "NIA task runner");
		t.setDaemon(true);
		return t;
	});
	private int pending;

	public TaskRunner(IntConsumer work) {
		this.work = work;
	}

	public void schedule(int mask) {
		synchronized (this) {
			// Work is queued only when nothing was pending; later bits join the run already
			// queued. Example: schedule(1), then schedule(4) before the run, gives one run with 5.
			boolean queued = pending != 0;
			pending |= mask;
			if (queued) {
				return;
			}
		}
		thread.execute(this::runPending);
	}

	private void runPending() {
		int mask;
		synchronized (this) {
			// Taken and cleared together, so a schedule during the work starts a new run with just
			// the new bits.
			mask = pending;
			pending = 0;
		}
		work.accept(mask);
	}
}
