package belvalio.chart;

/**
 * Provides {@link TwsGraphSettings} objects from instances of {@link TwsGraphSettingsMap}. Does allow modification of the GraphSettingsMap source
 */
public interface SettingsIterator {
	boolean hasNext();

	TwsGraphSettings next();

	void remove();

	/**
	 * Takes no action argument, so each implementation decides what happens to every remaining
	 * item.
	 */
	void forEachRemaining();
}
