package talrenex.trigger;

import jclient.ClientContext;
import jclient.ClientContext2;
import jutils.Log;

/**
 * Trigger handler of a main window. It runs from logon (refreshAfterLogon) until the window is
 * destroyed; starting it again while running changes nothing.
 */
public class DefaultTriggerHandler implements TriggerHandler {
	private final ClientContext2 m_frame;
	private final ClientContext m_context;
	private boolean m_running;

	public DefaultTriggerHandler(ClientContext2 frame, ClientContext context) {
		m_frame = frame;
		m_context = context;
	}

	public synchronized void start() {
		if (!m_running) {
			m_running = true;
			Log.info("Trigger handler started for " + m_frame.getTitle());
		}
	}

	public synchronized void stop() {
		if (m_running) {
			m_running = false;
			Log.info("Trigger handler stopped for " + m_frame.getTitle());
		}
	}

	public synchronized boolean isRunning() {
		return m_running && m_context.isConnected();
	}
}
