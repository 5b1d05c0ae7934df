/*
 * Forwards toolbar button presses from an ExecWindowPanel to the static toolbar handler, passing
 * along that panel's window.
 */
package talrenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionCallbackListener implements ActionListener {
	
	final ExecWindowPanel owner;
	
	ActionCallbackListener(ExecWindowPanel owner) {
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent evt) {
		ExecTableController.handleToolbarAction(this.owner.window);
	}
}
