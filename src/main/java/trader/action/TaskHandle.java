package trader.action;

/**
 * Returned for a scheduled task, so the scheduler's caller can stop it.
 */
public interface TaskHandle {

    public abstract void cancel();
}
