package feature.mt.shared;

/**
 * The credentials a client sends with its requests: the URL key (the session token text) and the
 * fingerprint (its data).
 */
public class ClientCredentials {
	private final String urlKey;
	private final String fingerprint;

	public ClientCredentials(String urlKey, String fingerprint) {
		this.urlKey = urlKey;
		this.fingerprint = fingerprint;
	}

	public String getUrlKey() {
		return urlKey;
	}

	public String getFingerprint() {
		return fingerprint;
	}
}
