package com.ib.nia.histdb;

/**
 * Closes the NIA database when the program exits, so its script holds every change.
 */
class ShutdownHook extends Thread {
	private final HistDbManager manager;

	ShutdownHook(HistDbManager manager) {
		super("NIA db shutdown");
		this.manager = manager;
	}

	public void run() {
		// Runs on its own thread while the JVM exits.
		manager.shutdown();
	}
}
