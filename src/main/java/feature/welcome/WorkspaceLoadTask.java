package feature.welcome;

import belvalio.Settings;

import jutils.Log;

import trader.workspace.Workspace;
import trader.workspace.predefined.PredefinedWorkspace;
import trader.workspace.predefined.bundle.BundleItem;
import trader.workspace.predefined.bundle.WorkspaceBundlePreviewDialog;

import obtator.jutils.DelayedThread;

/**
 * Picks a workspace bundle and loads the workspace asynchronously.
 */
class WorkspaceLoadTask implements Runnable {
    final WelcomeChecker owner;
    final Settings settings;
    final Runnable callback;

    WorkspaceLoadTask(WelcomeChecker parent, Settings config, Runnable completion) {
        this.owner = parent;
        this.settings = config;
        this.callback = completion;
    }

    /**
     * Executes workspace loading process.
     */
    public void run() {
        // A null selection means no bundle was chosen.
        BundleItem selection = WorkspaceBundlePreviewDialog.openPreviewForDefaultOwner();

        // Get workspace settings
        Workspace workspace;
        Settings workspaceSettings;

        if (selection == null) {
            // No bundle - keep the given settings and use the market workspace
            workspaceSettings = settings;
            workspace = PredefinedWorkspace.MARKET.defaultWorkspace();
        } else {
            // Bundle chosen - use its configuration
            workspaceSettings = selection.applyTo(settings);
            workspace = selection.getWorkspace();

            // A blank bundle title keeps the workspace's own title.
            if (Log.isNotBlank(selection.getTitle())) {
                workspace.setTitle(selection.getTitle());
            }
        }

        // Set on whichever settings object is used, the given one or the bundle's.
        workspaceSettings.setFromPredefined(true);

        // Load workspace asynchronously
        new DelayedThread("LoadPredefinedWorkspace", 100L,
                new WorkspaceLoadListener(this, workspace, workspaceSettings)).start();
    }
}
