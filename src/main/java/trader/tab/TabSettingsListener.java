package trader.tab;

import belvalio.event.SettingsListener;

/**
 * Refreshes its tab when the session's settings change.
 */
class TabSettingsListener implements SettingsListener {
    private final Tab tab;

    TabSettingsListener(Tab tab) {
        this.tab = tab;
    }

    public void settingsChanged() {
        // Any settings change refreshes the whole tab, whatever changed.
        tab.refresh();
    }
}
