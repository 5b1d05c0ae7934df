package feature.mt.shared;

/**
 * The credentials a client sends with its requests: the URL key (the session token text) and the
 * fingerprint (its data).
 */
public class ClientCredentials {
	private final String urlKey;
	private final String fingerprint;
	/**
	 * Not final: only the refusal constructor sets it, and it stays null for granted credentials.
	 */
	private String errorMessage;

	public ClientCredentials(String urlKey, String fingerprint) {
		this.urlKey = urlKey;
		this.fingerprint = fingerprint;
	}

	/** No credentials: the session was refused for the reason given. */
	public ClientCredentials(String errorMessage) {
		// Refused credentials have an empty URL key and fingerprint; RssService tests the empty
		// URL key.
		this("", "");
		this.errorMessage = errorMessage;
	}

	/** why the session was refused; null for granted credentials */
	public String getErrorMessage() {
		return errorMessage;
	}

	public String getUrlKey() {
		return urlKey;
	}

	public String getFingerprint() {
		return fingerprint;
	}
}
