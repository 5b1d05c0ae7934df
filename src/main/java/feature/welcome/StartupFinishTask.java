package feature.welcome;

import javax.swing.SwingUtilities;

import obtator.jutils.thread.ThreadMonitor;

/**
 * Last startup step on the event thread: starts the tip monitor, then runs the completion callback
 * and the optional settings task.
 */
class StartupFinishTask implements Runnable {
    final WelcomeChecker owner;
    final Runnable runnable;
    final Runnable nextRunnable;

    StartupFinishTask(WelcomeChecker checker, Runnable onComplete, Runnable next) {
        this.owner = checker;
        this.runnable = onComplete;
        this.nextRunnable = next;
    }

    public void run() {
        // The monitor is made first so that LoadCompleteTask gets it; the rest runs in a later
        // event-thread turn.
        ThreadMonitor monitor = owner.createStartupTask();
        SwingUtilities.invokeLater(new LoadCompleteTask(this, monitor));
    }
}
