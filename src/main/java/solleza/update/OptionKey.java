package solleza.update;

import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Timer;

/**
 * The timers of the live chart updates: one repeating Swing timer for each delay, shared by every
 * listener scheduled with that delay, and stopped once its last listener is cancelled. A listener
 * is therefore cancelled with the delay it was scheduled with.
 */
class OptionKey
{
    private static final OptionKey INSTANCE = new OptionKey();

    /**
     * Keyed by delay in milliseconds; a timer stays in the map only while it has listeners.
     */
    private final Map<Integer, Timer> timers = new HashMap<Integer, Timer>();

    static OptionKey instance()
    {
        return INSTANCE;
    }

    /**
     * Synchronized so a schedule and a cancel of the same delay cannot both act on the map at
     * once; the listeners themselves run on the Swing event thread.
     */
    synchronized void schedule(int delayMs, ActionListener listener)
    {
        Timer timer = timers.get(delayMs);
        if (timer == null)
        {
            // Made with no listener of its own, so the listener count alone tells when the timer
            // is idle.
            timer = new Timer(delayMs, null);
            timers.put(delayMs, timer);
        }
        timer.addActionListener(listener);
        // The timer is started only for its first listener; later listeners join it while it runs.
        if (!timer.isRunning())
        {
            timer.start();
        }
    }

    synchronized void cancel(int delayMs, ActionListener listener)
    {
        Timer timer = timers.get(delayMs);
        if (timer == null)
        {
            // A delay never scheduled, or whose timer was already dropped, is ignored.
            return;
        }
        timer.removeActionListener(listener);
        // Once the last listener is gone, the timer is stopped and dropped, so the next schedule
        // of this delay makes a new one.
        if (timer.getActionListeners().length == 0)
        {
            timer.stop();
            timers.remove(delayMs);
        }
    }
}
