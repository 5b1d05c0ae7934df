package feature.yieldoptimizer;

import jclient.ClientContext;
import jclient.Instrument2;
import jclient.OrderCreator;

/**
 * Places the optimizer's order for an instrument on the event thread: the creator's side and
 * quantity, through the session's order entry; the order joins the optimizer's activity log.
 */
class OrderSubmitTask implements Runnable {
    final OptimizerPanel owner;
    /**
     * Instrument and creator are fixed when the task is made. Each call of run submits another
     * order with them.
     */
    private final Instrument2 instrument;
    private final OrderCreator creator;

    OrderSubmitTask(OptimizerPanel owner, Instrument2 instrument, OrderCreator creator) {
        this.owner = owner;
        this.instrument = instrument;
        this.creator = creator;
    }

    public void run() {
        // Submitting and logging happen in one step, so every order this task places is added to
        // the owner's activity.
        OptimizerPanel.activityOf(owner).addOrder(ClientContext.getInstance().getOrderMonitor().submit(instrument, creator));
    }
}
