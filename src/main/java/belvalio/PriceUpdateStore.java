package belvalio;

import trader.order.PriceUpdateSettings;

/** Keeps the last "update prices" choices between runs. */
public class PriceUpdateStore {
	/**
	 * Null until the first save.
	 */
	private PriceUpdateSettings m_last;

	/** The stored choices, or new ones when none were saved */
	public PriceUpdateSettings load() {
		// Until something is saved, each call gives a fresh object, so changes to it are lost
		// unless it is saved.
		return m_last != null ? m_last : new PriceUpdateSettings();
	}

	public void save(PriceUpdateSettings settings) {
		m_last = settings;
	}
}
