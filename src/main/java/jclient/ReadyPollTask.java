package jclient;

import java.awt.Component;
import java.util.Iterator;

import obtator.jutils.thread.ThreadMonitor;

/**
 * Polls until all windows of the callback are showing, then tells the callback on the event
 * thread; until then it runs again every poll period.
 */
public abstract class ReadyPollTask implements Runnable {
    private final ReadyCallback m_callback;
    private final int m_pollPeriodMs;

    protected ReadyPollTask(ReadyCallback callback, int pollPeriodMs) {
        m_callback = callback;
        m_pollPeriodMs = pollPeriodMs;
    }

    /** the monitor that runs this task */
    public abstract ThreadMonitor getThreadMonitor();

    public void run() {
        // An already ready callback ends the polling and nothing schedules the task again.
        if (m_callback.isReady()) {
            return;
        }
        if (allShowing()) {
            // onReady touches Swing, so it runs on the event thread and not the polling one.
            javax.swing.SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    m_callback.onReady();
                }
            });
        } else if (getThreadMonitor() != null) {
            getThreadMonitor().start();
        } else {
            // Without a monitor, the task schedules itself to run again, passing the poll period.
            ThreadMonitor.schedule(m_pollPeriodMs, false, 0, this);
        }
    }

    private boolean allShowing() {
        for (Iterator it = m_callback.getZOrderedWindows().iterator(); it.hasNext();) {
            Object w = it.next();
            // Entries that are not Components never hold up readiness. An empty set counts as all
            // showing.
            if (w instanceof Component && !((Component) w).isShowing()) {
                return false;
            }
        }
        return true;
    }
}
