package feature.selector;

/**
 * Identifies one selection scope: components registered under the same holder are enabled and
 * shown together as their features are selected. Destroying the scope runs the clean-ups given to
 * it, as an editor's session lets go of the listeners it put on its editor.
 */
public class SelectionHolder implements CleanupScope {
    /**
     * Guarded by its own monitor, which also guards destroyed.
     */
    private final java.util.List<jutils.Destroyable> cleanups = new java.util.ArrayList<jutils.Destroyable>();
    private final boolean reusable;
    private boolean destroyed;

    public SelectionHolder() {
        this(false);
    }

    /** A reusable scope takes clean-ups again after it was destroyed; another runs a late one at once. */
    public SelectionHolder(boolean reusable) {
        this.reusable = reusable;
    }

    public void onDestroy(jutils.Destroyable cleanup) {
        synchronized (cleanups) {
            // A reusable scope keeps taking clean-ups for its next destroy.
            if (!destroyed || reusable) {
                cleanups.add(cleanup);
                return;
            }
        }
        // Run outside the lock, so a slow clean-up holds no other caller up.
        cleanup.destroy();
    }

    public void addCleanup(jutils.Destroyable cleanup) {
        onDestroy(cleanup);
    }

    /** Runs the clean-ups given so far, each once. */
    public void destroy() {
        jutils.Destroyable[] due;
        synchronized (cleanups) {
            // Copied and cleared under the lock, then run outside it. Each clean-up runs once,
            // even when destroy is called twice, and one added meanwhile waits for the next
            // destroy or, in a one-shot scope, runs at once.
            due = cleanups.toArray(new jutils.Destroyable[0]);
            cleanups.clear();
            destroyed = true;
        }
        for (jutils.Destroyable cleanup : due) {
            cleanup.destroy();
        }
    }
}
