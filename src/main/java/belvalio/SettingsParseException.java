package belvalio;

/** The settings file could not be read as settings. */
public class SettingsParseException extends Exception {
	/**
	 * Exception is Serializable, so the version id is fixed for stored or sent instances.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The cause is kept so the underlying read or parse failure stays in the stack trace.
	 */
	public SettingsParseException(String message, Throwable cause) {
		super(message, cause);
	}
}
