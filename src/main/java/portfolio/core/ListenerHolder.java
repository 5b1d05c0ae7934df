package portfolio.core;

import java.util.HashSet;

/**
 * The listeners of a contract tree.
 */
class ListenerHolder {
    /**
     * Each listener is held at most once.
     */
    private final HashSet listeners = new HashSet();

    synchronized void add(ContractListener listener) {
        listeners.add(listener);
    }

    synchronized void remove(ContractListener listener) {
        listeners.remove(listener);
    }

    static boolean isEmpty(ContractTree tree) {
        ListenerHolder holder = ContractTree.getListeners(tree);
        synchronized (holder) {
            // This is the same lock that add and remove take.
            return holder.listeners.isEmpty();
        }
    }

    /** a copy, so a listener may leave while it is told */
    static HashSet listeners(ContractTree tree) {
        ListenerHolder holder = ContractTree.getListeners(tree);
        synchronized (holder) {
            return new HashSet(holder.listeners);
        }
    }
}
