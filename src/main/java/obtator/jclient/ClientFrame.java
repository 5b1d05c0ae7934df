package obtator.jclient;

import obtator.jconnection.Controller;

/**
 * Window type that LoginConnection makes closeable again when it releases it.
 */
public interface ClientFrame {
	void setCloseable(boolean closeable);

	Controller getConnection();

	/** the frame is told that the program is exiting (the splash was closed before the login ended) */
	void setExiting(boolean exiting);
}
