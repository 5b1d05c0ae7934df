/*
 * Stores the alternate checkbox state as the API flag of OptionsPanel.settings(), then has the
 * panel's field group apply it. The flag is written before applyAlternate runs.
 */
package calrelor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listens to a checkbox.
 */
class AlternateToggleListener implements ActionListener {
	final OptionsPanel panel;
	AlternateToggleListener(OptionsPanel p) {
		this.panel = p;
	}

	public void actionPerformed(ActionEvent ev) {
		OptionsPanel.settings().setApiFlag(OptionsPanel.alternateCheckBox(panel).isSelected());
		OptionsPanel.fieldGroup(panel).applyAlternate();
	}
}
