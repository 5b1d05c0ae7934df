package jclient.record;

/** How a price change is shown: in price units or in percent of the prior close. */
public enum ChangeMode {
	/**
	 * PERCENT is the change divided by the prior close, times 100.
	 */
	ABSOLUTE, PERCENT
}
