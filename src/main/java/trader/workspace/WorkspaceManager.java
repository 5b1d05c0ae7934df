package trader.workspace;

import java.util.Observable;
import java.util.Observer;

import jclient.ClientContext;

/**
 * Switches the session between its workspaces and tells the observers (such as the workspace
 * combo of the main window) when the current one changes.
 */
public class WorkspaceManager {
    /**
     * Created eagerly with the class, so every caller shares the one notifier and its observers.
     */
    private static final WorkspaceManager INSTANCE = new WorkspaceManager();

    private final ChangeNotifier notifier = new ChangeNotifier();

    public static WorkspaceManager getInstance() {
        return INSTANCE;
    }

    private static WorkspaceCollection getWorkspaces() {
        return ClientContext.getInstance().getSession().getWorkspaces();
    }

    public void addChangeObserver(Observer observer) {
        notifier.addObserver(observer);
    }

    /**
     * Activating the workspace already in use changes nothing.
     */
    public void activate(Workspace workspace) {
        WorkspaceCollection workspaces = getWorkspaces();
        // A null workspace, or the one already current, is ignored and no observer is told.
        if (workspace == null || workspace == workspaces.getCurrent())
            return;
        workspaces.setCurrent(workspace);
        // Observers run on the calling thread and receive the new workspace as the argument.
        notifier.changed(workspace);
    }

    /**
     * Observable's setChanged is protected, and notifyObservers sends nothing unless it was
     * called, hence this subclass.
     */
    private static class ChangeNotifier extends Observable {
        void changed(Workspace workspace) {
            setChanged();
            notifyObservers(workspace);
        }
    }
}
