package feature.calendars.ui;

import feature.ui.Toggle;

/**
 * Always reports enabled and ignores setEnabled.
 */
class NoOpToggle implements Toggle {

	public void setEnabled(boolean enabled) {
	}

	public boolean isEnabled() {
		return true;
	}
}
