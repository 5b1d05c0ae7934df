package trader.workspace;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The session's workspaces in the order they were added, and the one in use.
 */
public class WorkspaceCollection {
    /**
     * Kept in the order added; the first workspace added becomes the current one.
     */
    private final List<Workspace> workspaces = new ArrayList<>();
    private Workspace current;

    public synchronized void add(Workspace workspace) {
        workspaces.add(workspace);
        // Later additions leave the current workspace as it is.
        if (current == null)
            current = workspace;
    }

    /**
     * Iterates over a copy, so the list may change while a menu is being filled.
     */
    public synchronized Iterator<Workspace> workspaceIterator() {
        // The copy is taken under the lock, so an add during the iteration is not seen and does
        // not disturb it.
        return new ArrayList<>(workspaces).iterator();
    }

    public synchronized Workspace getCurrent() {
        return current;
    }

    /**
     * Package-private: WorkspaceManager.activate calls it and then notifies the observers.
     */
    synchronized void setCurrent(Workspace workspace) {
        current = workspace;
    }
}
