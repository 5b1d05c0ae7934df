package trader.action;

/**
 * A page's action made for a task the page was asked to schedule: it runs the task when it is
 * performed, until it is cancelled.
 */
public interface PageAction extends TaskHandle {
}
