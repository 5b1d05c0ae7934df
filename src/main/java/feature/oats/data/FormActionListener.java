package feature.oats.data;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Recomputes the form's enabled state when a type combo changes.
 */
class FormActionListener implements ActionListener {
	final OatsFormPanel panel;

	FormActionListener(OatsFormPanel panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
		// changes made while the panel is being populated are ignored
		if (!AbstractReport.flowGuard) {
			if (OatsFormPanel.isUpdating(this.panel)) {
				return;
			}
		}
		this.panel.updateEnabledState();
	}
}
