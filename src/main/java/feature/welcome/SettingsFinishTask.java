package feature.welcome;

import belvalio.Settings;

/**
 * Completes settings setup and invokes callback.
 */
class SettingsFinishTask implements Runnable {
    final WelcomeChecker owner;
    final Settings settings;
    final Runnable callback;

    SettingsFinishTask(WelcomeChecker checker, Settings cfg, Runnable onDone) {
        this.owner = checker;
        this.settings = cfg;
        this.callback = onDone;
    }

    /**
     * Marks settings ready and invokes callback.
     */
    public void run() {
        // Marked ready first so the callback sees usable settings.
        settings.setReady(true);
        callback.run();
    }
}
