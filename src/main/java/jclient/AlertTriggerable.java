package jclient;

import belvalio.Settings;

/**
 * What shows the alerts that trigger: its settings tell whether they are to be shown at all.
 */
interface AlertTriggerable {
	/**
	 * The caller reads these settings to decide whether alerts show at all.
	 */
	Settings getSettings();

	/** Shows each triggered alert that has not been shown yet. */
	void showTriggeredAlerts();
}
