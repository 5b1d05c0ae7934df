package feature.mt;

import feature.mt.shared.ClientCredentials;

/**
 * Told the credentials of the session once authentication has answered.
 */
public interface SessionListener {
	/**
	 * Refused credentials carry an empty URL key and fingerprint and an error message.
	 */
	void onAuthResult(ClientCredentials credentials);
}
