package trader.common.factory;

import trader.common.SlotList;

/**
 * Finds the slots of a pool of windows for the windows that need one.
 */
public abstract class SlotFactory {
    private final SlotList pool;

    protected SlotFactory(SlotList pool) {
        this.pool = pool;
    }

    /**
     * This is the pool given at construction; the field is final, so it never changes.
     */
    protected SlotList getPool() {
        return pool;
    }
}
