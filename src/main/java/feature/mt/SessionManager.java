package feature.mt;

import feature.mt.shared.ClientCredentials;

/**
 * Hands out the credentials of the news session, which the server grants the logged-in user. Until
 * they are granted, a request is answered with refused credentials.
 */
public class SessionManager {
	private ClientCredentials credentials;

	public synchronized void setCredentials(ClientCredentials credentials) {
		this.credentials = credentials;
	}

	public void requestSession(SessionListener listener) {
		ClientCredentials granted;
		synchronized (this) {
			// Read under the lock; the listener is then called outside it, on the requesting
			// thread.
			granted = credentials;
		}
		// Until credentials are set, every request is answered with refused ones.
		listener.onAuthResult(granted != null ? granted : new ClientCredentials("No news session granted"));
	}
}
