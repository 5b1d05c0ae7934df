package feature.calendars.ui;

import feature.ui.Toggle;

/**
 * Always reports selected and ignores setSelected.
 */
class NoOpToggle implements Toggle {

	public void setSelected(boolean enabled) {
	}

	public boolean isSelected() {
		return true;
	}
}
