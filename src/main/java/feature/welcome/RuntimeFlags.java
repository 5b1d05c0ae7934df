/*
 * Collects startup and deferred tasks, then posts each queued task to the Swing event thread
 * wrapped in its runner. Each run method snapshots its list, clears it and queues the snapshot.
 * Startup runs also start the config upload manager.
 */
package feature.welcome;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import feature.configupload.ConfigUploadManager;

public class RuntimeFlags
{
    private final List<StartupTask> startupTasks = new ArrayList<>(3);

    private final List<DeferredTask> deferredTasks = new ArrayList<>();

    public static boolean bypassed;

    public static boolean altPath;

    public void addStartupTask(StartupTask task) {
        startupTasks.add(task);
    }

    public void addDeferredTask(DeferredTask task) {
        deferredTasks.add(task);
    }

    public void runStartupTasks() {
        // Copying and then clearing means a later call posts only tasks added since this one,
        // never the same task twice.
        StartupTask[] tasksToRun = startupTasks.toArray(new StartupTask[startupTasks.size()]);
        startupTasks.clear();

        for (StartupTask task : tasksToRun) {
            SwingUtilities.invokeLater(new StartupTaskRunner(this, task));
        }

        // invokeLater only queues the runners, so the upload manager starts before any posted
        // startup task has executed.
        ConfigUploadManager.getInstance().start();
    }

    public void runDeferredTasks() {
        DeferredTask[] tasksToRun = deferredTasks.toArray(new DeferredTask[deferredTasks.size()]);
        deferredTasks.clear();

        for (DeferredTask task : tasksToRun) {
            SwingUtilities.invokeLater(new DeferredTaskRunner(this, task));
        }
    }
}
