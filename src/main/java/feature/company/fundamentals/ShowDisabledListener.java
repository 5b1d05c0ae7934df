/*
 * Forwards each action on the show-disabled checkbox to the dialog, which rereads the checkbox and
 * refreshes its table.
 */
package feature.company.fundamentals;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowDisabledListener implements ActionListener {
	final SectionsDialog dialog;

	ShowDisabledListener(SectionsDialog dialog) {
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent event) {
		dialog.onShowDisabled();
	}

}
