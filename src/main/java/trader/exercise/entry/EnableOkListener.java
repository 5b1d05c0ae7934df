package trader.exercise.entry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Enables the OK button only while the check box is selected.
 */
class EnableOkListener implements ActionListener {

	final ExerciseEntryFrame dialog;
	
	EnableOkListener(ExerciseEntryFrame dialog) {
		this.dialog = dialog;
	}
	
	/**
	 * Runs on every toggle, so the OK button follows the check box both on and off.
	 */
	public void actionPerformed(ActionEvent e) {
		ExerciseEntryFrame.okButtonOf(dialog).setEnabled(ExerciseEntryFrame.accountCheckBoxOf(dialog).isSelected());
	}
	
}
