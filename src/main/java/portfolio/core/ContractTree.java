package portfolio.core;

import com.ib.jolt.ref.contract.ContractID;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import jclient.ClientContext;

/**
 * The contracts of a portfolio for the risk tools: each id is resolved once, and those meant for
 * the tree are placed below their underlyings up to the root. The listeners hear of each id once
 * it is resolved.
 */
public class ContractTree {

    /** counts of the resolves started, finished and failed */
    public static class Progress {
        private int started;
        private int finished;
        private int failed;

        public synchronized void onStarted(int conid) {
            started++;
        }

        public synchronized void onFinished(int conid) {
            finished++;
        }

        public synchronized void onFailed(int conid) {
            failed++;
        }

        public synchronized boolean isDone() {
            // Counts as done as well when ends outnumber starts; with nothing started, it is done.
            return finished + failed >= started;
        }

        public synchronized int getFailed() {
            return failed;
        }
    }

    private final ClientContext client;
    /**
     * The root carries no instrument; contracts of the tree hang below it through their
     * underlyings.
     */
    private final ContractNode root = new ContractNode(null);
    /**
     * Synchronized wrappers make single calls atomic, but iterating one needs a lock on that
     * collection.
     */
    private final Map nodes = Collections.synchronizedMap(new HashMap());
    private final Set treeIds = Collections.synchronizedSet(new HashSet());
    private final Set pendingTreeIds = Collections.synchronizedSet(new HashSet());
    private final Set pendingIds = Collections.synchronizedSet(new HashSet());
    private final Set resolvedIds = Collections.synchronizedSet(new HashSet());
    private final ListenerHolder listeners = new ListenerHolder();
    private final Progress progress = new Progress();

    public ContractTree(ClientContext client) {
        this.client = client;
    }

    public void addListener(ContractListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ContractListener listener) {
        listeners.remove(listener);
    }

    /**
     * Resolves the contracts of the ids not yet resolved or pending; with inTree they are also
     * placed in the tree.
     */
    public void resolve(Collection ids, boolean inTree, int priority) {
        for (Iterator i = ids.iterator(); i.hasNext();) {
            ContractID id = (ContractID) i.next();
            // Ids already resolved are skipped. pendingIds.add both checks and marks, so an id
            // already pending, or repeated in ids, starts no second task.
            if (resolvedIds.contains(id) || !pendingIds.add(id)) {
                continue;
            }
            if (inTree) {
                treeIds.add(id);
                pendingTreeIds.add(id);
            }
            // One task per id; every task of the call gets the same priority.
            ResolveTask task = new ResolveTask(this, client, priority);
            task.setConid(id.getConid());
            task.start();
        }
    }

    public ContractNode getRootNode() {
        return root;
    }

    public ContractNode getNode(ContractID id) {
        return (ContractNode) nodes.get(id);
    }

    public boolean isResolved(ContractID id) {
        return resolvedIds.contains(id);
    }

    /** no resolve is pending */
    public boolean isComplete() {
        // Also true before any resolve was asked for.
        return pendingIds.isEmpty();
    }

    static Progress getProgress(ContractTree tree) {
        return tree.progress;
    }

    static Set getResolvedIds(ContractTree tree) {
        return tree.resolvedIds;
    }

    static Set getTreeIds(ContractTree tree) {
        return tree.treeIds;
    }

    static Set getPendingTreeIds(ContractTree tree) {
        return tree.pendingTreeIds;
    }

    static Set getPendingIds(ContractTree tree) {
        return tree.pendingIds;
    }

    static ContractNode getRoot(ContractTree tree) {
        return tree.root;
    }

    static ContractNode getTreeRoot(ContractTree tree) {
        return tree.root;
    }

    static Map lookupNodes(ContractTree tree) {
        return tree.nodes;
    }

    static Map storeNodes(ContractTree tree) {
        return tree.nodes;
    }

    static Map readNodes(ContractTree tree) {
        return tree.nodes;
    }

    static ListenerHolder getListeners(ContractTree tree) {
        return tree.listeners;
    }

    /** The id is resolved: it stops pending and each listener is told. */
    static void onResolved(ContractTree tree, ContractID id) {
        // Removed before the listeners run, so isComplete inside a listener already counts this
        // id.
        tree.pendingIds.remove(id);
        for (Iterator i = ListenerHolder.listeners(tree).iterator(); i.hasNext();) {
            ((ContractListener) i.next()).onContract(id);
        }
    }
}
