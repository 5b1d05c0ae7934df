package ia.dependency;

/**
 * Something the risk tools hold while connected; disposed when they disconnect.
 */
public abstract class Dependency {
    /**
     * Volatile, so a dispose on one thread is seen at once by readers on any other.
     */
    private volatile boolean disposed;

    public void dispose() {
        disposed = true;
    }

    public boolean isDisposed() {
        return disposed;
    }
}
