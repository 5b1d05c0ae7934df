package com.ib.nia.refstore;

/**
 * Where a piece of reference data came from: entered by the user, or sent by the server.
 */
public enum Channel {
	MANUAL,
	/**
	 * RefStore.getChannel treats a currency with no channel set as SERVER.
	 */
	SERVER
}
