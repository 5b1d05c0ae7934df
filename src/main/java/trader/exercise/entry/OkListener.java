/*
 * Forwards an OK click to the frame's onOk, which closes the form and then submits or checks.
 */
package trader.exercise.entry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * OK listener.
 */
class OkListener implements ActionListener {

	final ExerciseEntryFrame dialog;
	
	OkListener(ExerciseEntryFrame dialog) {
		this.dialog = dialog;
	}
	
	public void actionPerformed(ActionEvent e) {
		dialog.onOk();
	}
	
}
