package obtator.jutils;

/**
 * Called when a timer set with TimerEvent.schedule fires.
 */
public interface TimerListener {
    /**
     * Runs on the shared timer thread, not the event thread.
     */
    public void onTimer(TimerEvent event);
}
