/*
 * Sends a Cancel click to the frame, whose onCancel disposes it without sending any order.
 */
package trader.exercise.entry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Cancel listener.
 */
class CancelListener implements ActionListener {

	final ExerciseEntryFrame dialog;
	
	CancelListener(ExerciseEntryFrame dialog) {
		this.dialog = dialog;
	}
	
	public void actionPerformed(ActionEvent e) {
		ExerciseEntryFrame.cancelOf(dialog);
	}
	
}
