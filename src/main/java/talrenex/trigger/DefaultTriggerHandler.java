package talrenex.trigger;

import javax.swing.Timer;

import jclient.ClientContext;
import jclient.ClientContext2;
import jutils.Log;

/**
 * Trigger handler of a main window. It runs from logon (refreshAfterLogon) until the window is
 * destroyed; starting it again while running changes nothing. While it runs and the session is
 * connected, the session's alerts are checked each second against the market and the clock.
 */
public class DefaultTriggerHandler implements TriggerHandler {
	private static final int CHECK_INTERVAL = 1000;

	private final ClientContext2 m_frame;
	private final ClientContext m_context;
	private final Timer m_timer;
	private boolean m_running;

	public DefaultTriggerHandler(ClientContext2 frame, ClientContext context) {
		m_frame = frame;
		m_context = context;
		// The Swing timer fires on the event dispatch thread, once every 1000 ms.
		m_timer = new Timer(CHECK_INTERVAL, e -> check());
	}

	public synchronized void start() {
		// The flag makes a second start, or a second stop, do nothing.
		if (!m_running) {
			m_running = true;
			m_timer.start();
			Log.info("Trigger handler started for " + m_frame.getTitle());
		}
	}

	public synchronized void stop() {
		if (m_running) {
			m_running = false;
			m_timer.stop();
			Log.info("Trigger handler stopped for " + m_frame.getTitle());
		}
	}

	public synchronized boolean isRunning() {
		// While disconnected the timer keeps firing, but no checks run.
		return m_running && m_context.isConnected();
	}

	/** Triggers the alerts whose conditions are met now. */
	void check() {
		if (isRunning()) {
			// The current time is passed so that time-based conditions are checked against the
			// clock.
			m_context.getClientService().checkAlerts(System.currentTimeMillis());
		}
	}
}
