/*
 * Decides at startup whether a workspace must be set up, and finishes settings setup either way.
 * launch uses isFirstRun or a forced load to choose between three paths: posting a
 * WorkspaceLoadTask, whose listener later calls applyAndStart; applying the news workspace at
 * once; or posting a SettingsFinishTask.
 */
package feature.welcome;

import java.io.File;

import javax.swing.SwingUtilities;

import jclient.ClientContext;

import belvalio.Settings;
import belvalio.WindowsSettings;

import veldaren.plaf.GroupMoveManager;

import jutils.Log;

import trader.workspace.Workspace;
import trader.workspace.predefined.PredefinedWorkspace;

import obtator.jutils.thread.ThreadMonitor;

public class WelcomeChecker {
    private static final int TIMEOUT_MS = 4000;
    final ClientContext client;
    /**
     * Guarded by this object's monitor: launch sets it and getBusy reads it.
     */
    private boolean busy = false;

    public WelcomeChecker(ClientContext clientContext) {
        this.client = clientContext;
    }

    public boolean getBusy() {
        synchronized (this) {
            return busy;
        }
    }

    public void applyWorkspace(Workspace predef) {
        ClientContext clientContext = ClientContext.getInstance();
        // The predefined windows settings are installed only while relayout runs. Afterwards the
        // original object returns, now merged with those values.
        WindowsSettings oldSettings = clientContext.userSettings().getWindowsSettings();
        var newSettings = predef.getWindowsSettings();
        clientContext.userSettings().setWindowsSettings(newSettings);

        oldSettings.merge(newSettings, true);

        GroupMoveManager.getInstance().clearGroups();
        GroupMoveManager.getInstance().resetGroups();

        clientContext.windowManager().relayout(true);
        clientContext.userSettings().setWindowsSettings(oldSettings);
    }

    public void launch(Settings settings, Runnable onComplete, boolean forceLoad) {
        synchronized (this) {
            busy = true;
        }
        boolean doLoad = forceLoad;

        // On a forced load or first run the splash closes before a dialog or fresh layout follows.
        // Otherwise only SettingsFinishTask runs, which marks settings ready and calls onComplete.
        if (doLoad || isFirstRun(client)) {
            client.splashScreen().close();

            if (client.deployment().showWorkspaceSelection())
            {
                Log.runLater(new WorkspaceLoadTask(this, settings, onComplete));
            }
            else
                applyAndStart(PredefinedWorkspace.NEWS.defaultWorkspace(), settings, onComplete);
        }
        else
            Log.runLater(new SettingsFinishTask(this, settings, onComplete));

        WindowZOrderManager.getInstance().refresh();
    }

    /**
     * A reset request still counts as a first run only if no settings files are listed. For
     * example, a reset with two listed files gives false. Any exception is logged and yields
     * false.
     */
    public static boolean isFirstRun(ClientContext clientContext) {
        boolean firstRun = false;
        boolean resetSettings = clientContext.userSettings().isResetRequested();

        try {
            File settingsFile = new File(Settings.filePath(clientContext));
            File legacySettingsFile = new File(Settings.legacyFilePath(clientContext));
            firstRun = (!settingsFile.exists() && !legacySettingsFile.exists()) || resetSettings;

            if (firstRun) {
                // Only a first run while no settings files are listed
                firstRun = (Settings.listFiles(clientContext).length == 0);
            }
        } catch (Exception e) {
            Log.exception(e);
        }

        return firstRun;
    }

    void applyAndStart(Workspace workspace, Settings settings, Runnable onComplete) {
        settings.workspaceHandler().applyWorkspace(workspace);
        boolean cloudSrvMode = client.isCloudServerMode();
        // A settings-file task is prepared only in cloud server mode outside debug; otherwise the
        // finishing task receives null.
        Runnable callback = (cloudSrvMode && !Log.isDebug()) ? SettingsFileHelper.prepareSettingsFile(client) : null;
        settings.setReady(true);
        SwingUtilities.invokeLater(new StartupFinishTask(this, onComplete, callback));
    }

    ThreadMonitor createStartupTask() {
        //  Save original setting for later
        boolean showTipAtStartup = client.userSettings().m_ui.m_showTipAtStartup;
        //  But turn it off for now
        client.userSettings().m_ui.m_showTipAtStartup = false;

        // The saved flag goes to TipSettingTask along with the 4000 ms timeout, while the setting
        // itself stays off.
        return ThreadMonitor.create(TIMEOUT_MS, new TipSettingTask(this, showTipAtStartup));
    }

    /** Combined windows on focus change are switched on for a new user. */
    public static boolean wantsCombinedWindows(ClientContext clientContext) {
        // Shares the first-run file checks.
        return isFirstRun(clientContext);
    }
}
