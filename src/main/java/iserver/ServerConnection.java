package iserver;

/**
 * The program's connection to the server as the parts beside the login see it: whether it was
 * opened by a silent launch, which shows the user nothing of its own accord.
 */
public class ServerConnection {
	private static final ServerConnection INSTANCE = new ServerConnection();

	/**
	 * False until setSilentMode is called; volatile, so every thread reads the latest setting.
	 */
	private volatile boolean silentMode;

	public static ServerConnection getInstance() {
		return INSTANCE;
	}

	public boolean isSilentMode() {
		return silentMode;
	}

	public void setSilentMode(boolean silent) {
		silentMode = silent;
	}
}
