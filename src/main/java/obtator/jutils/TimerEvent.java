package obtator.jutils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * A one-shot timer: after the delay the listener is called once with this event, unless the event
 * was cancelled before.
 */
public class TimerEvent {
    /**
     * One shared daemon timer thread, so listeners run one after another and a slow one delays the
     * rest.
     */
    private static final Timer TIMER = new Timer("TimerEvent", true);

    private final TimerTask task;

    private TimerEvent(final TimerListener listener) {
        task = new TimerTask() {
            public void run() {
                listener.onTimer(TimerEvent.this);
            }
        };
    }

    public static TimerEvent schedule(TimerListener listener, long delayMillis) {
        TimerEvent event = new TimerEvent(listener);
        TIMER.schedule(event.task, delayMillis);
        return event;
    }

    public boolean cancel() {
        // False when the listener already ran or the event was already cancelled.
        return task.cancel();
    }
}
