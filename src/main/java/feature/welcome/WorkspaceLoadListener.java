package feature.welcome;

import belvalio.Settings;

import trader.workspace.Workspace;

import obtator.jutils.DelayedThread;
import obtator.jutils.DelayedThreadTask;

/**
 * Listener for workspace load completion.
 * Applies loaded workspace and starts application.
 */
class WorkspaceLoadListener implements DelayedThreadTask {
    final WorkspaceLoadTask task;
    final Workspace workspace;
    final Settings settings;

    WorkspaceLoadListener(WorkspaceLoadTask parentTask, Workspace ws, Settings cfg) {
        this.task = parentTask;
        this.workspace = ws;
        this.settings = cfg;
    }

    /**
     * Applies workspace and starts application.
     */
    public void execute(DelayedThread thread) {
        // Runs on the delayed thread; applyAndStart posts the final startup step to the event
        // thread.
        task.owner.applyAndStart(workspace, settings, task.callback);
    }
}
