package portfolio.core;

import jclient.ClientContext;

import jutils.Task;

/**
 * Runs the Risk Navigator's window for a session: the window, and the task that fills it, of
 * which one runs at a time.
 */
class IaController {
    private final ClientContext client;
    private IaFrame frame;
    private Task task;

    IaController(ClientContext client) {
        this.client = client;
    }

    /** the window, made on first use */
    synchronized IaFrame frame() {
        // Synchronized, so two threads asking at once get the same single frame.
        if (frame == null) {
            frame = new IaFrame(this);
        }
        return frame;
    }

    /** the shared services of the risk tools, with their application state */
    IaServices application() {
        return IaServices.getInstance();
    }

    /** Lays the window out anew: the portfolio panel and the main frame in their places. */
    void initLayout() {
        frame().layOut();
    }

    /** Empties the window of the portfolios shown before. */
    void initContent() {
        frame().clearContent();
    }

    static ClientContext clientContext(IaController controller) {
        return controller.client;
    }

    /** The task replaces the running one, which is called off. */
    static void setTask(IaController controller, Task task) {
        // The swap is done under the controller's lock, but the old task is cancelled after the
        // lock is released.
        Task old;
        synchronized (controller) {
            old = controller.task;
            controller.task = task;
        }
        // Setting the running task again does not cancel it, and setting null only clears it.
        if (old != null && old != task) {
            old.cancel();
        }
    }
}
