/*
 * Stores the checkbox state as the order routing flag of OptionsPanel.settings(), then has the
 * panel's field group apply it. The flag is written first.
 */
package calrelor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listens to a checkbox.
 */
class SettingToggleListener implements ActionListener {
	final OptionsPanel panel;
	SettingToggleListener(OptionsPanel p) {
		this.panel = p;
	}

	public void actionPerformed(ActionEvent ev) {
		OptionsPanel.settings().setOrderRouting(OptionsPanel.checkBox(panel).isSelected());
		OptionsPanel.fieldGroup(panel).apply();
	}
}
