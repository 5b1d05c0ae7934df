/*
 * Scheduled by ReloadListener: reapplies the context's current value, then fires its listener with
 * a null event.
 */
package jalrotor;

/**
 * Performs the reload of the application context.
 */
class ReloadRunnable implements Runnable {
    final ReloadListener owner;

    ReloadRunnable(ReloadListener owner) {
        this.owner = owner;
    }

    public void run() {
        owner.owner.apply(owner.owner.currentValue());
        ApplicationContext.getListener(owner.owner).actionPerformed(null);
    }
}
