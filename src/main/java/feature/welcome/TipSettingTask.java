package feature.welcome;

/**
 * Puts back the saved "show tip at startup" flag once the startup monitor fires.
 */
class TipSettingTask implements Runnable {
    final WelcomeChecker owner;
    final boolean showTipAtStartup;

    TipSettingTask(WelcomeChecker checker, boolean showTip) {
        this.owner = checker;
        this.showTipAtStartup = showTip;
    }

    public void run() {
        // Writes the value captured at construction, replacing any change made to the setting
        // since.
        owner.client.userSettings().m_ui.m_showTipAtStartup = showTipAtStartup;
    }
}
