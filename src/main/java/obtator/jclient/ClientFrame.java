package obtator.jclient;

import obtator.jconnection.Controller;

/**
 * Window type that LoginConnection makes closeable again when it releases it.
 */
public interface ClientFrame {
	void setCloseable(boolean closeable);

	Controller getConnection();
}
