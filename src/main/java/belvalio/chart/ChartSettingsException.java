package belvalio.chart;

/**
 * Chart settings that can't be loaded or applied; the message names the failure for the user.
 */
public class ChartSettingsException extends Exception {
	/**
	 * The message alone is kept, with no cause, so it must say what went wrong.
	 */
	public ChartSettingsException(String message) {
		super(message);
	}
}
