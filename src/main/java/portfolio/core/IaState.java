package portfolio.core;

/**
 * What the risk tools keep of the application: whether the Risk Navigator is open.
 */
class IaState {
    /**
     * Volatile, so a change made on one thread is seen by readers on others.
     */
    private volatile boolean iaOpen;

    boolean isIaOpen() {
        return iaOpen;
    }

    void setIaOpen(boolean open) {
        iaOpen = open;
    }
}
